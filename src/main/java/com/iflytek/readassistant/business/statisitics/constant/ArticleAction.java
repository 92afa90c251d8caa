/*
 * Lists the scenes for active logs. Each constant carries a string equal to its own name, which
 * getValue returns and DataStatisticsHelper.recordActive sends.
 */
package com.iflytek.readassistant.business.statisitics.constant;

/**
 * 激活日志的场景
 */
public enum ArticleAction {

    broacast("broacast"), copy_read("copy_read"), notifybar_click("notifybar_click"), notifybar_play_pause(
            "notifybar_play_pause"), notifybar_next("notifybar_next"), notifybar_finish(
            "notifybar_finish"), activity_resume("activity_resume");

    private final String value;

    ArticleAction(String action) {
        value = action;
    }

    /**
     * 获取场景值
     * 
     * @return
     */
    public String getValue() {
        return value;
    }
}
