/*
 * Shows a channel page's top banner carousel, built from the cached banner list for one channel.
 * refreshData2 reads that cache. When there is no channel id or no banners, it collapses the view
 * to zero size. Otherwise it sizes the view to full width by 145dp and hands one BannerItem per
 * entry to the carousel through BannerHolderFactory. It then sets looping and auto-turning
 * according to how many entries there are. Callers set the channel with setChannelId and then call
 * refreshData2; setting the channel alone does not reload.
 */
package com.iflytek.readassistant.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.biz.channel.model.banner.BannerModelFactory;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.skin.attr.BannerIndicatorColorAttr;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页顶部 Banner 视图
 */
public class ColumnBannerView extends ConvenientBanner<BannerItem> {

    /**
     * 栏目ID
     */
    String channelId;

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    /**
     * The layout params are AbsListView.LayoutParams, so this view is meant to sit inside a list,
     * for example as a header.
     */
    public ColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置 Banner View 高度
        setBannerHeight();

        // 刷新 Banner 数据
        refreshData2();

        // Registers skin attributes so the page indicator switches between the dark and white
        // indicator drawables when the skin changes.
        SkinHelper.createBuilder(this)
                .addAttrs(new BannerIndicatorColorAttr(new int[]{
                        R.drawable.ra_bg_column_banner_indicator_dark,
                        R.drawable.ra_bg_column_banner_indicator_white
                })).apply(false);
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void refreshData2() {
        Logger.d("ColumnBannerView", "refreshData() channelId = " + this.channelId);
        if (CommonUtils.isCharSequenceEmpty(channelId)) {
            Logger.d("ColumnBannerView", "refreshData() channelId is null");

            // 隐藏 Banner View
            hideBanner();

            return;
        }

        List<com.iflytek.readassistant.business.banner.BannerItem> bannerInfoList = BannerModelFactory.getModel().queryBannerCache(channelId);
        if (CommonUtils.isCollectionEmpty(bannerInfoList)) {
            Logger.d("ColumnBannerView", "refreshData() bannerInfoList is null");

            // 隐藏 Banner View
            hideBanner();

            return;
        }

        // 设置 Banner View 高度
        setBannerHeight();

        // 构建 Banner 数据集合
        List<BannerItem> items = new ArrayList<>();
        for (com.iflytek.readassistant.business.banner.BannerItem itemBanner : bannerInfoList) {
            items.add(new BannerItem(itemBanner));
        }

        setPages(new BannerHolderFactory(this), items);

        // Example: one cached banner hides the indicator dots, disables looping and swiping, and
        // stops turning. Two or more banners loop, can be swiped, and auto-advance every 8000 ms.
        boolean isSingle = (bannerInfoList.size() == 1);
        setPointViewVisible(!isSingle);

        if (isSingle) {
            setCanLoop(false);
            setManualPageable(false);

            // 停止轮播
            stopTurning();
        } else {
            setCanLoop(true);
            setManualPageable(true);

            // 开始自动轮播
            startTurning(8000L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setBannerHeight() {
        // A width of -1 is MATCH_PARENT. The height is 145dp converted to pixels for the current
        // screen density.
        int bannerW = -1;
        int bannerH = UiUtils.dipToPx(getContext(), 145.0);
        setLayoutParams(new AbsListView.LayoutParams(bannerW, bannerH));
    }

    private void hideBanner() {
        // The banner is hidden by shrinking it to 0 by 0 rather than changing visibility, so a
        // refresh with data restores it through setBannerHeight.
        setLayoutParams(new AbsListView.LayoutParams(0, 0));
    }

}
