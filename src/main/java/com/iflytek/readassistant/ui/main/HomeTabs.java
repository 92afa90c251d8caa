package com.iflytek.readassistant.ui.main;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 首页tab配置
 *
 */
public final class HomeTabs {

    /**
     * tab标题
     */
    public static final String[] tabTitles = {"发现", "听书", "我的听单", "账号"};

    /**
     * tab对应的图标
     */
    public static final int[] tabIcons = {
            R.drawable.ra_btn_state_mainpage_tab_content,
            R.drawable.ra_btn_state_mainpage_tab_novel,
            R.drawable.ra_btn_state_mainpage_tab_document,
            R.drawable.ra_btn_state_mainpage_tab_user,
    };
}
