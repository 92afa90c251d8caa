/*
 * Shows the add-article screen: a grid of guide sites plus two tappable sections, one for
 * copy-read and one for manual editing. onCreate binds the views and attaches a single shared
 * click listener to both sections. It fills the grid with whatever guide sites the manager already
 * holds, then asks the manager to request new ones. It registers on the GUIDE_SITE event channel
 * so that a later GuideSiteUpdateEvent repaints the grid through refreshGuideSites, and onDestroy
 * undoes that registration.
 */
package com.iflytek.readassistant.ui.article.add;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.article.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.business.article.guidesite.GuideSiteUpdateEvent;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.document.filedoc.view.GridViewForScrollView;

import java.util.List;

/**
 * 添加文章页
 *
 */
public class AddArticleActivity extends BaseActivity {

    private PageTitleView titleView;
    private LinearLayout webPart;
    private LinearLayout copyReadPart;
    private LinearLayout editPart;

    private GridViewForScrollView webGridView;
    private TextView copyReadHintView;

    private GuideSiteAdapter adapter;

    private GuideSiteInfoManager guideSiteManager;


    /**
     * One instance serves both the copy-read and the edit section, because AddArticleClickListener
     * tells them apart by view id.
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(this);

    public AddArticleActivity() {
    }

    /**
     * Final, so no subclass can turn swipe-back off.
     */
    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_add_article);
        titleView = (PageTitleView) findViewById(R.id.page_title_view_add_article);
        webPart = (LinearLayout) findViewById(R.id.add_article_web_part);
        copyReadPart = (LinearLayout) findViewById(R.id.add_article_copy_read_part);
        editPart = (LinearLayout) findViewById(R.id.add_article_edit_part);
        webGridView = (GridViewForScrollView) findViewById(R.id.add_article_web_grid_view);
        copyReadHintView = (TextView) findViewById(R.id.add_article_copy_read_hint_textview);

        titleView.setMiddleText(getResources().getString(R.string.add_article_title)).setMiddleTextSize(17.0F).
                setMiddleTextColor(R.color.ra_color_title);
        copyReadPart.setOnClickListener(clickListener);
        editPart.setOnClickListener(clickListener);

        adapter = new GuideSiteAdapter(this);
        webGridView.setAdapter(adapter);
        guideSiteManager = GuideSiteInfoManager.getInstance();
        // 立即刷新渠道列表，并请求更新
        refreshGuideSites();
        // The grid is first filled from the manager's current list, so it is not blank while this
        // request is pending; an update that arrives as a GuideSiteUpdateEvent fills it again in
        // onEventMainThread.
        guideSiteManager.requestGuideSites();

        // Paired with the unregister in onDestroy; events on this channel are delivered to
        // onEventMainThread.
        EventBusRegistry.register(this, EventChannel.GUIDE_SITE);
    }

    /**
     * A null or empty list is only logged and the adapter keeps its current items, so an empty
     * result never clears a grid that is already showing sites.
     */
    private void refreshGuideSites() {
        List<GuideSiteInfo> guideSiteInfoList = guideSiteManager.getGuideSites();
        if (CommonUtils.isCollectionEmpty(guideSiteInfoList)) {
            Logger.debug("AddArticleActivity", "refreshData()| guideSiteInfoList is null");
        }else {
            adapter.replaceAll(guideSiteInfoList);
        }

    }

    /**
     * Null events are dropped, and any event type other than GuideSiteUpdateEvent on the channel
     * is ignored.
     */
    @Override
    public void onEventMainThread(EventBaseParam evt) {
        Logger.debug("AddArticleActivity", "onEventMainThread()| event = " + evt);
        if (null == evt) {
            return;
        }

        // 获取渠道信息更新后，刷新页面视图
        if (evt instanceof GuideSiteUpdateEvent) {
            refreshGuideSites();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops events from reaching this activity after it has been destroyed.
        EventBusRegistry.unregister(this, EventChannel.GUIDE_SITE);
    }
}
