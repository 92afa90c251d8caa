package com.iflytek.readassistant.business.update.model;

/**
 * 升级类型
 */
public enum UpdateType {
    /**
     * Names must match the needupdate strings that VersionInfo parses and writes.
     */
    noUpdate, // 不升级
    chooseUpdate, // 选择升级
    forceUpdate, // 强制升级
    backgroundUpdate // 后台升级
}
