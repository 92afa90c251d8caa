/*
 * Maps a tab index to one of three string constants and stores it under a single key in the
 * "FLYSETTING" settings store. Home.onCreate reads that key back to choose its starting page.
 */
package com.iflytek.readassistant.ui.main;

import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 首页设置
 *
 */
public final class HomePageSettings {

    /**
     * 内容tab
     */
    public static final String CONTENT = "content";

    /**
     * 小说tab
     */
    public static final String NOVEL = "novel";

    /**
     * 文档tab
     */
    public static final String DOCUMENT = "document";

    /**
     * 首页记住的展示页
     */
    static final String KEY_SELECTED_HOME_PAGE = "key_selected_home_page_v1";

    /**
     * 保存选择的page
     *
     * @param position 索引
     */
    public static void saveSelectedPage(int position) {
        String page;
        // 0 gives CONTENT, 1 gives NOVEL and 2 gives DOCUMENT. Any other value, including 3 or a
        // negative index, also gives DOCUMENT.
        switch (position) {
            case 0:
                page = HomePageSettings.CONTENT;
                break;
            case 1:
                page = HomePageSettings.NOVEL;
                break;
            case 2:
                page = HomePageSettings.DOCUMENT;
                break;
            default:
                page = HomePageSettings.DOCUMENT;
                break;
        }
        SettingsStore.getInstance("FLYSETTING")
                .putString(KEY_SELECTED_HOME_PAGE, page);
    }

}
