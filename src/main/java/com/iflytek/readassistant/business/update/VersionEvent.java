/*
 * Event posted on the VERSION channel to report the outcome of a version check, carrying a code
 * and tip plus the mode that was checked. On success it also carries the parsed VersionInfo.
 */
package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;

/**
 * 版本更新通知事件
 */

public final class VersionEvent extends EventBaseParam {
    /**
     * 构造函数
     * @param code String
     * @param tip String
     */
    public VersionEvent(String code, String tip) {
        // Code and tip are kept by the base class; "000000" marks success in
        // VersionResultListener, and other codes are errors.
        super(code, tip);
    }

    /**
     * 版本检查的类型
     */
    private UpdateMode checkType = UpdateMode.auto;

    /**
     * 版本结果信息
     */
    private VersionInfo versionInfo;

    /**
     * 查看版本检查的类型
     * @return UpdateMode
     */
    public UpdateMode getCheckType() {
        return checkType;
    }

    /**
     * 设置版本检查的类型
     * @param checkType UpdateMode
     */
    public void setCheckType(UpdateMode checkType) {
        // Senders always set this so subscribers can tell auto-check results from manual ones;
        // unset, it stays auto.
        this.checkType = checkType;
    }

    /**
     * 获取版本结果信息
     * @return VersionInfo
     */
    public VersionInfo getVersionInfo() {
        // Null on error and busy events, which never set it.
        return versionInfo;
    }

    /**
     * 设置结果信息
     * @param versionInfo VersionInfo
     */
    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
