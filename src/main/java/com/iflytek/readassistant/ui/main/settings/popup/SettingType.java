package com.iflytek.readassistant.ui.main.settings.popup;

/**
 * 设置类型
 */
public enum SettingType {
    /** 夜间模式 */
	NIGHT_MODE_SET,
    /** 字号设置 */
    FONT_SIZE_SET,
    /** 批量管理 */
    MANAGE_ARTICLE,
    /** 播放历史 */
    READ_HISTORY
}
