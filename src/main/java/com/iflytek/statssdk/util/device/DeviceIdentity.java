/*
 * Mutable holder filled by TelephonyIds or LegacyTelephonyIds; any of its fields may be null.
 */
package com.iflytek.statssdk.util.device;

/**
 * 设备标识：deviceId为系统返回的设备号，imei1/imei2为双卡槽的IMEI，id为上报使用的设备号
 */
public final class DeviceIdentity {
    public String deviceId;
    public String imei1;
    public String imei2;
    public String id;
}
