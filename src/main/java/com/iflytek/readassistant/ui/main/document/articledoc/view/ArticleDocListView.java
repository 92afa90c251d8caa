/*
 * A FrameLayout that hosts a pull-to-refresh CommonListView over a background view and implements
 * the ContentView contract a list controller drives. Adapter binding, state application and list
 * resets are queued in a TaskQueue, together with a flag saying whether the adapter is set.
 * setPresenter stores the adapter and runs what is pending. loadData posts one shared runnable,
 * which stopRefresh, reset and destroy remove. state goes idle, inited, working during init, then
 * reset or destroyed on teardown.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.framework.state.ModelState;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.view.ContentView;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.TaskQueue;
import com.iflytek.readassistant.ui.main.document.articledoc.ArticleDocAdapter;
import com.iflytek.readassistant.ui.main.document.common.DocumentListBackgroundView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

/**
 * 文档首页列表view
 * 
 */
public class ArticleDocListView<CATEGORY> extends FrameLayout implements
        ContentView<CATEGORY, DocumentItem>, ContentEventListener {

    private FrameLayout bgContainer;

    private DocumentListBackgroundView background;

    /**
     * volatile, so a read on another thread sees the latest value written here.
     */
    volatile ModelState state;

    CATEGORY category;

    CommonListView contentList;

    ContentDataSource<CATEGORY> callback;

    ContentListData<ContentListItem<DocumentItem>> dataSource;

    private TaskQueue pendingTasks;

    ContentEventListener listCallback;

    private String tipText;

    private RefreshLoadListener refreshCallback;

    /**
     * The same instance is posted and removed, which lets stopRefresh, reset and destroy cancel a
     * pending load.
     */
    private Runnable loadTask;

    /**
     * The adapter: null until setPresenter and again after destroy. Queued tasks dereference it.
     */
    ArticleDocAdapter<CATEGORY> presenter;

    /**
     * 
     * @param context
     * @see FrameLayout#FrameLayout(Context)
     */
    public ArticleDocListView(Context context) {
        this(context, null);
    }

    /**
     * 
     * @param context
     * @param attrs
     * @see FrameLayout#FrameLayout(Context, AttributeSet)
     */
    public ArticleDocListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDocListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        state = ModelState.idle;
        pendingTasks = new TaskQueue();

        refreshCallback = new ListRefreshListener(this);
        listCallback = new VisibleItemProvider(this);
        loadTask = new RefreshDataRunnable(this);

        LayoutInflater.from(context).inflate(R.layout.ra_view_article_doc_list, this);

        bgContainer = (FrameLayout) findViewById(R.id.homelistview_bg_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        background = new DocumentListBackgroundView(context);
        bgContainer.addView(background, params);

        contentList = (CommonListView) findViewById(R.id.homelistview_content);
        contentList.setLoadMoreListener(refreshCallback);
        contentList.getListView().setDividerHeight(0);

        // 阻止页尾显示
        contentList.disableFooterOnMore();

        // presenter is always null inside the constructor, so this setup task is enqueued with a
        // false flag and waits for setPresenter.
        pendingTasks.enqueue(presenter != null, new ListSetupTask(this));
    }

    /**
     * 直接设置数据
     * 
     */
    @Override
    public final void init(CATEGORY category,
            ContentListData<ContentListItem<DocumentItem>> dataSource) {
        Logger.debug("DocumentListView", "init()");
        // 更新下state
        state = ModelState.inited;
        contentList.reset();
        this.category = category;
        this.dataSource = dataSource;
        // State application and the reset below are queued the same way, so with no adapter they
        // wait for setPresenter.
        pendingTasks.enqueue(presenter != null, new ApplyStateRunnable(this));
        resetList();

        // 定位到顶部
        contentList.getListView().setSelection(0);

        contentList.hideFooterView();
        // working is set only after the reset has been queued, the list scrolled to the top and
        // the footer hidden.
        state = ModelState.working;
    }

    /**
     * 获取实际的listview
     * 
     */
    public final AbsListView getListView() {
        // Returns null once destroy has cleared contentList.
        return contentList != null ? contentList.getListView() : null;
    }

    @Override
    public final void setCallback(ContentDataSource<CATEGORY> callback) {
        this.callback = callback;
    }

    @Override
    public final void setSelection(int position) {
        if (contentList != null) {
            contentList.getListView().setSelection(position);
        }
    }

    /**
     * 重置加载
     * 
     */
    @Override
    public final void resetList() {
        pendingTasks.enqueue(presenter != null, new ResetListRunnable(this));
    }

    public final void showContent() {
        bgContainer.setVisibility(VISIBLE);
    }

    public final void setBackgroundTip(String tip) {
        if (background != null) {
            background.setTip(tip);
        }
    }

    /**
     * 停止列表刷新
     */
    @Override
    public final void stopRefresh() {
        // Any posted but not yet started load is dropped first.
        removeCallbacks(loadTask);

        if (contentList == null) {
            return;
        }

        // A pending tip is handed to the list once and then cleared, so the next stop uses the
        // plain variant.
        if (!TextUtils.isEmpty(tipText)) {
            Bundle extras = new Bundle();
            extras.putString("KEY_TIP_TEXT", tipText);
            contentList.stopRefreshWithExtra(extras);
            tipText = null;
        }
        else {
            contentList.stopRefresh();
        }
    }

    @Override
    public final void stopLoadMore() {
        if (contentList != null) {
            contentList.stopLoadMore();
        }
    }

    /**
     * 加载数据
     * 
     */
    @Override
    public final void loadData() {
        // View.post runs loadTask later on the UI thread's queue, where the removeCallbacks calls
        // can still cancel it.
        post(loadTask);
    }

    /**
     * 自动加载
     * 
     */
    @Override
    public final void autoLoadMore() {
        if (contentList != null) {
            contentList.autoLoadMore();
        }
    }

    /**
     * 修改是否可以下拉刷新
     * 
     */
    @Override
    public final void setPullRefreshEnable(boolean refreshEnable) {
        if (contentList != null) {
            contentList.setPullRefreshEnable(refreshEnable);
        }
    }

    /**
     * 修改是否可以更多加载
     * 
     */
    @Override
    public final void setPullLoadEnable(boolean loadEnable) {
        if (contentList != null) {
            contentList.setPullLoadEnable(loadEnable);
        }
    }

    public final void setPresenter(ArticleDocAdapter<CATEGORY> presenter) {
        this.presenter = presenter;
        // Runs queued adapter-dependent work such as ListSetupTask now that the adapter exists.
        pendingTasks.runPending(true);
    }

    /**
     * 重置列表状态，并移除待执行的加载runnable
     * 
     */
    @Override
    public final void reset() {
        this.state = ModelState.reset;
        Logger.debug("DocumentListView", "reset()");
        removeCallbacks(loadTask);
        // contentList is used here without a check; destroy calls reset before clearing
        // contentList.
        contentList.reset();

        if (presenter != null) {
            presenter.clear();
        }
        category = null;
    }

    /**
     * 销毁runnable，listview，listener等等参数
     * 
     */
    @Override
    public final void destroy() {
        this.state = ModelState.destroyed;

        removeAllViews();

        reset();
        // Cleared only after reset, which still uses it.
        contentList = null;

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public final View getChildView(int position) {
        // position is an index among the list's current children, not an adapter position.
        View view = contentList.getListView().getChildAt(position);
        return view;
    }

    @Override
    public final int getFirstVisiblePosition() {
        // Returns -1 after destroy.
        return contentList != null ? contentList.getListView().getFirstVisiblePosition() : -1;
    }

    @Override
    public final int getLastVisiblePosition() {
        return contentList != null ? contentList.getListView().getLastVisiblePosition() : -1;
    }
}
