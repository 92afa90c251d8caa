/*
 * Wraps a ListViewEx inside a PtrFrameLayout so one list offers both pull-to-refresh and
 * load-more-on-scroll, reporting both through a single RefreshLoadListener. PtrRefreshHandler
 * decides when the frame may start a pull and forwards its start as onRefresh;
 * LoadMoreScrollListener watches scrolling and, near the list end, sets loadingMore, shows the
 * footer's loading state and calls onLoadMore. Both helpers read and write this view's
 * package-private fields directly, so those fields are the shared state of the three classes.
 * Callers close each cycle with stopRefresh or stopLoadMore, and the footer stopLoadMore shows
 * depends on hasMore being set beforehand.
 */
package com.iflytek.readassistant.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.ListViewEx;
import com.iflytek.readassistant.ui.ptr.base.LoadMoreFooter;
import com.iflytek.readassistant.ui.ptr.base.RefreshResultCallback;
import com.iflytek.readassistant.ui.ptr.footer.DefaultLoadMoreFooter;
import com.iflytek.readassistant.ui.ptr.header.DefaultRefreshHeader;
import com.iflytek.skin.manager.SkinAware;
import com.iflytek.skin.manager.SkinHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;

/**
 * 经过封装/加工的ListView，集成下拉刷新/滚动加载功能
 * <p>
 * 调用者需要进行必要的初始化操作：
 * <p>
 * 1、setPullRefreshEnable(boolean) 是否启用下拉刷新功能
 * <p>
 * 2、setPullLoadEnable(boolean) 是否启用上拉加载功能
 * <p>
 * 3、setLoadMoreListener(RefreshLoadListener) 设置刷新&加载回调
 * <p>
 * 4、onRefresh()/onLoadMore()触发时，应调用stopRefresh()或者stopLoadMore()
 * <p>
 * 5、setAdapter()
 * <p>
 *
 */
public class CommonListView extends FrameLayout implements SkinAware {

    private static final String TAG = "CommonListView";

    private PtrFrameLayout ptrFrame;

    private ListViewEx listView;

    private ListAdapter adapter;

    /**
     * The footer is wrapped in a LinearLayout that is the real list footer, so it is toggled
     * between VISIBLE and GONE rather than added to and removed from the ListView.
     */
    LoadMoreFooter footerView;

    /**
     * When false, PtrRefreshHandler refuses every pull and autoRefresh, stopRefresh and
     * stopRefreshWithExtra all return without acting.
     */
    boolean pullRefreshEnable = true;

    /**
     * When false, neither scrolling nor autoLoadMore starts a load, and stopLoadMore returns
     * before clearing loadingMore.
     */
    boolean pullLoadEnable = true;

    RefreshLoadListener loadMoreListener;

    // 距离列表末尾还剩多少条时触发加载更多
    int loadMoreThreshold = 5;

    /**
     * Set by the caller before stopLoadMore to choose between the idle and the no-more footer;
     * while false no load is started.
     */
    boolean hasMore = true;

    /**
     * Blocks repeated onLoadMore calls: set when a load starts, from scrolling or autoLoadMore,
     * and cleared only by stopLoadMore.
     */
    boolean loadingMore;

    /**
     * Scroll-direction memory for LoadMoreScrollListener; lastItemTop holds Integer.MIN_VALUE
     * whenever no pixel offset is recorded for the current first item.
     */
    int lastFirstVisibleItem;
    int lastItemTop;

    /**
     * Written by LoadMoreScrollListener; loads are only triggered while this is not idle.
     */
    int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    
    /**
     * The ListView accepts just one scroll listener and the internal one is already installed, so
     * the caller's listener is kept here and every event is forwarded to it.
     */
    AbsListView.OnScrollListener scrollListener;

    /**
     * With the defaults, the no-more footer stays visible after the last page, while the idle
     * footer is hidden between loads.
     */
    private boolean showFooterOnNoMore = true;

    private boolean showFooterOnMore;


    public CommonListView(Context context) {
        this(context, null);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ra_view_common_ptr, this);
        ptrFrame = (PtrFrameLayout) contentView.findViewById(R.id.ptr_frame);
        listView = (ListViewEx) contentView.findViewById(R.id.inner_list_view);

        // The handler keeps a reference to this view and reads its flags on every pull.
        ptrFrame.setPtrHandler(new PtrRefreshHandler(this));

        ptrFrame.disableWhenHorizontalMove(true);

        if (Logger.isEnabled()) {
            // PtrFrameLayout.DEBUG is static, so this setting follows the logger for every instance in
            // the process.
            PtrFrameLayout.DEBUG = true;
        } else {
            PtrFrameLayout.DEBUG = false;
        }
        // Installed once here, so load-more detection always runs; callers hook in through
        // setScrollListener instead of replacing it.
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        DefaultRefreshHeader header = new DefaultRefreshHeader(context);
        ptrFrame.setHeaderView(header);
        // The header is both the visible view and a UI handler, so it receives the frame's pull
        // and refresh progress callbacks.
        ptrFrame.addPtrUIHandler(header);
        
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footerView = new DefaultLoadMoreFooter(context);
        footerView.setListView(this);
        footerView.showIdle();

        listView.setFooterDividersEnabled(false);

        footer.addView((View) footerView);
        // Added in the constructor, so the footer is in place before setAdapter is ever called.
        listView.addFooterView(footer);
    }

    public final void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnable = pullRefreshEnable;
    }

    public final void setPullLoadEnable(boolean pullLoadEnable) {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "setPullLoadEnable() pullLoadEnable = " + pullLoadEnable);
        }
        this.pullLoadEnable = pullLoadEnable;

        if (this.pullLoadEnable) {
            // 可以加载更多时，尝试启用加载更多
            showFooterView();
        } else {
            // 无法加载更多时，尝试禁用加载更多
            hideFooterView();
        }
    }

    public final void setLoadMoreListener(RefreshLoadListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    
    public final void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void resetListView() {
        if (listView != null) {
            listView.reset();
        }
    }

    public final void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;

        if (null != listView) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Only stores the flag; the footer changes on the next stopLoadMore, so call this before it.
     */
    public final void setHasMore(boolean hasMore) {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "setHasMore() hasMore = " + hasMore);
        }
        this.hasMore = hasMore;
    }

    // 尝试加载更多
    public final void autoLoadMore() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "autoLoadMore()");
        }
        // Same gate as the scroll trigger in LoadMoreScrollListener, so a programmatic load cannot
        // overlap one started by scrolling.
        if (!pullLoadEnable || !hasMore || loadingMore) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "autoLoadMore() ignored.");
            }
            return;
        }
        loadingMore = true;
        if (footerView != null) {
            showFooterView();
            footerView.showLoading();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public final void stopLoadMore() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "stopLoadMore()");
        }
        // Returns before clearing loadingMore, so while pullLoadEnable is false the loading flag
        // keeps its current value.
        if (!pullLoadEnable) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "stopLoadMore() ignored.");
            }
            return;
        }
        loadingMore = false;
        if (footerView != null) {
            // hasMore true shows the idle footer, visible only if showFooterOnMore is set; false
            // shows the no-more footer, visible unless disableFooterOnNoMore was called.
            if (hasMore) {
                footerView.showIdle();
                if (showFooterOnMore) {
                    showFooterView();
                } else {
                    hideFooterView();
                }
            } else {
                footerView.showNoMore();
                if (showFooterOnNoMore) {
                    showFooterView();
                } else {
                    hideFooterView();
                }
            }
        }
    }

    /**
     * 尝试刷新
     */
    public final void autoRefresh() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "autoRefresh()");
        }
        // autoRefresh acts only while ptrFrame.isRefreshing() is false, and the stop methods act only while
        // it is true.
        if (!pullRefreshEnable || ptrFrame == null || ptrFrame.isRefreshing()) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "autoRefresh() ignored.");
            }
            return;
        }
        ptrFrame.autoRefresh();
    }
    
    /**
     * 停止刷新
     */
    public final void stopRefresh() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "stopRefresh()");
        }
        if (!pullRefreshEnable || ptrFrame == null || !ptrFrame.isRefreshing()) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "stopRefresh() ignored.");
            }
            return;
        }
        
        View headerView = ptrFrame.getHeaderView();
        // A header implementing RefreshResultCallback receives the result, and ptrFrame.refreshComplete() is not
        // called here. Any other header gets ptrFrame.refreshComplete() directly.
        if (headerView instanceof RefreshResultCallback) {
            ((RefreshResultCallback)headerView).onRefreshResult(ptrFrame, null);
        } else {
            ptrFrame.refreshComplete();
        }
    }
    
    /**
     * 停止刷新-带附加数据
     */
    public final void stopRefreshWithExtra(Bundle extra) {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "stopRefreshWithExtra()");
        }
        if (!pullRefreshEnable || ptrFrame == null || !ptrFrame.isRefreshing()) {
            if (Logger.isEnabled()) {
                Logger.debug(TAG, "stopRefreshWithExtra() ignored.");
            }
            return;
        }
        
        View headerView = ptrFrame.getHeaderView();
        // Same hand-off as stopRefresh, except the header receives extra instead of null.
        if (headerView instanceof RefreshResultCallback) {
            ((RefreshResultCallback)headerView).onRefreshResult(ptrFrame, extra);
        } else {
            ptrFrame.refreshComplete();
        }
    }

    public final void disableFooterOnNoMore() {
        showFooterOnNoMore = false;
    }

    public final void disableFooterOnMore() {
        showFooterOnMore = false;
    }

    public final void showFooterView() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "showFooterView()");
        }
        // The footer is typed as LoadMoreFooter, so it is only shown or hidden when the
        // implementation is a View; the visibility check skips a needless update.
        if (footerView instanceof View) {
            View v = (View) footerView;
            if (v.getVisibility() != VISIBLE) {
                v.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Reads ViewGroup's private mGroupFlags by reflection to learn whether a child has asked this
     * view not to intercept touches; any reflection failure is logged and reported as false, which
     * lets a pull proceed.
     */
    final boolean isDisallowIntercept() {
        try {
            Field field = ViewGroup.class.getDeclaredField("mGroupFlags");

            field.setAccessible(true);

            int flag = (Integer) field.get(this);

            // 0x80000 即 ViewGroup 的 FLAG_DISALLOW_INTERCEPT
            return (flag & 0x80000) != 0;
        } catch (Exception e) {
            Logger.error(TAG, "isDisallowIntercept()| error happened", e);
            return false;
        }
    }

    public final void hideFooterView() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "hideFooterView()");
        }
        if (footerView instanceof View) {
            View v = (View) footerView;
            if (v.getVisibility() != GONE) {
                v.setVisibility(GONE);
            }
        }
    }

    public final void reset() {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "reset()");
        }
        if (null != ptrFrame) {
            // Ends a running refresh directly on the frame, skipping both the pullRefreshEnable
            // check and the header's result callback that stopRefresh uses.
            ptrFrame.refreshComplete();
        }
        // The footer then shows idle or no-more according to hasMore, as after a finished load.
        stopLoadMore();
    }

    public final void setPullLoadEnableOnly(boolean enable) {
        // Refresh stays off until setPullRefreshEnable(true) is called.
        this.pullRefreshEnable = false;
        setPullLoadEnable(enable);
    }

    /**
     * @return the listView
     */
    public final ListView getListView() {
        return listView;
    }

    @Override
    public final void applySkin() {
        // Only the footer is re-skinned here; the header and the list itself are left alone.
        if (footerView instanceof View) {
            SkinHelper.createBuilder((View) footerView).apply(true);
        }
    }


}
