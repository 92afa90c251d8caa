package com.iflytek.readassistant.ui.feature;

/**
 * 引导场景定义
 *
 */
public enum  GuideScene {
    /**
     * 场景：搜索界面
     */
    SEARCH,

    /**
     * 场景：内容列表界面
     */
    CONTENT,

    /**
     * 场景：分享界面
     */
    SHARE,

    /**
     * 场景：小说界面
     */
    NOVEL_MALL,

    /**
     * 场景：第三方登录
     */
    THIRD_LOGIN
}
