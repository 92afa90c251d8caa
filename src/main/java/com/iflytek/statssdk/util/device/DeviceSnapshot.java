/*
 * Plain mutable holder filled by PackageUtils.getDeviceSnapshot from the app's own package entry.
 */
package com.iflytek.statssdk.util.device;

/**
 * 应用安装信息快照：prefix包名，code版本号，type为0时取primaryValue(首次安装时间)，
 * 为1(系统应用)时取alternateValue(最近更新时间)，extra为安装来源
 */
public final class DeviceSnapshot {
    public String prefix;
    public int code;
    public int type;
    public long primaryValue;
    public long alternateValue;
    public String extra;
}
