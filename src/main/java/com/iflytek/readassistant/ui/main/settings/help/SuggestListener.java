/*
 * Callback the help page's script bridge uses to open feedback.
 */
package com.iflytek.readassistant.ui.main.settings.help;

public interface SuggestListener {
    /**
     * 跳转到“问题反馈”页
     */
    void onSuggest();
}
