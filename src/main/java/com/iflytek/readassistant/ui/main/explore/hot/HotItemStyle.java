/*
 * Source codes for SubscribeInfoView.setSource. USER_SUBSCRIBE, MANAGE, DETAIL and SEARCH are
 * aliases with the same values as the TYPE_ constants, so either name works in a comparison.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

/**
 * SubscribeInfoView所在的页面（setSource），决定订阅/取消订阅记录哪个统计事件。
 */
public final class HotItemStyle {
    /** 我的订阅列表（FT02） */
    public static final int TYPE_BROADCAST = 1;
    /** 订阅管理里的热门订阅（FT02） */
    public static final int TYPE_HOT = 2;
    /** 订阅详情页（FT07） */
    public static final int TYPE_SUBSCRIBE_LIST = 3;
    /** 搜索结果，统计由搜索的ContentItem记录 */
    public static final int TYPE_SEARCH = 4;

    public static final int USER_SUBSCRIBE = TYPE_BROADCAST;
    public static final int MANAGE = TYPE_HOT;
    public static final int DETAIL = TYPE_SUBSCRIBE_LIST;
    public static final int SEARCH = TYPE_SEARCH;

    private HotItemStyle() {
    }
}
