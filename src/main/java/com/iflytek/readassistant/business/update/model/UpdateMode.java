package com.iflytek.readassistant.business.update.model;

/**
 * 升级模式
 */
public enum UpdateMode {
    /**
     * Constant names are also their text form through toString.
     */
    auto, // 自动升级
    manual // 手动升级
}
