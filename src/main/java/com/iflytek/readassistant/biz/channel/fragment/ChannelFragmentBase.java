/*
 * Base for channel fragments that turns tab and page events into refresh(type) calls. Tab clicks
 * force a refresh every time. Becoming visible or coming back to the foreground refreshes only
 * when the channel's recorded time in TimeRecordCache is at least 30 minutes old or lies in the
 * future. onVisible also records a channel display statistic that carries the channel id.
 */
package com.iflytek.readassistant.biz.channel.fragment;

import com.iflytek.readassistant.biz.timerecord.TimeRecordCache;
import com.iflytek.readassistant.biz.explore.ui.view.fragment.BaseChannelFragment;
import com.iflytek.readassistant.biz.channel.news.constant.RefreshType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;

/**
 * 按时间刷新
 * Channel页面Fragment基类，封装统一的加载方法
 *
 */
public abstract class ChannelFragmentBase extends BaseChannelFragment {


    /**
     * 按刷新类型刷新
     */
    public abstract void refresh(int type);

    /**
     * Tab 被点击
     */
    @Override
    public final void onTabClick() {
        super.onTabClick();
        // Forced, so a tab click refreshes whatever the last refresh time was.
        refreshIfExpired(RefreshType.TAB_CLICK, true);
    }

    @Override
    public final void onExploreTabClick() {
        super.onExploreTabClick();
        refreshIfExpired(RefreshType.EXPLORE_TAB_CLICK, true);
    }

    /**
     * 发现列表页面重新可见
     */
    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        refreshIfExpired(RefreshType.PAGE_FOREGROUND, false);
    }

    /**
     * Fragment 可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        // 如果距离上次刷新时间已经过去半小时，自动触发刷新
        refreshIfExpired(RefreshType.PAGE_VISIBLE, false);

        // 频道展示统计
        DataStatisticsHelper.recordOpEventWithBuilder("FT03030",
                EventExtraBuilder.create().setExtra("d_channel_id", getChannel().getChannelId()));
    }

    /**
     * The value from getDuration is treated as a millisecond timestamp. For example, 10 minutes
     * ago gives an interval of 600000, inside 0 to 1800000 (30 minutes), so nothing happens; 40
     * minutes ago gives 2400000 and refreshes. A negative interval, with the recorded time ahead
     * of the clock, also refreshes.
     */
    private void refreshIfExpired(int type, boolean isForceRefresh) {
        if (!isForceRefresh) {
            long lastRefreshTime = TimeRecordCache.getInstance()
                    .getDuration(getChannel());
            long interval = System.currentTimeMillis() - lastRefreshTime;
            // 距上次刷新不足半小时则不刷新
            if (interval >= 0L && interval < 1800000L) {
                return;
            }
        }
        refresh(type);
    }

}
