/*
 * Integer codes 1 to 4 naming the trigger of a channel page refresh; the private constructor
 * leaves only the constants usable.
 */
package com.iflytek.readassistant.biz.channel.news.constant;

/**
 * What asked a channel page to refresh.
 */
public final class RefreshType {
    /** the channel's tab was clicked */
    public static final int TAB_CLICK = 1;
    /** the explore tab was clicked while the channel shows */
    public static final int EXPLORE_TAB_CLICK = 2;
    /** the explore page came back to the foreground */
    public static final int PAGE_FOREGROUND = 3;
    /** the channel page became visible */
    public static final int PAGE_VISIBLE = 4;

    private RefreshType() {
    }
}
