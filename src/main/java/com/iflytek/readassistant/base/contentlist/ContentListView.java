/*
 * Frame layout that wraps a CommonListView inflated from ra_view_pullable_listview and connects it
 * to a ContentAdapter and a ContentDataSource. Pull-down and pull-up gestures reach the data
 * source through PullRefreshListener, and the adapter reaches visible rows through
 * ListViewAccessor. The usual order is construct, setAdapter, then init and setCallback. reset
 * drops the data but leaves the view reusable, while destroy releases everything and leaves the
 * object unusable.
 */
package com.iflytek.readassistant.base.contentlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.view.ContentView;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.ptr.CommonListView;

/**
 * 在{@link CommonListView}的基础上，添加了基本逻辑。
 * @param <CATEGORY> 结果列表分类
 * @param <CONTENT> 结果内容
 */
public class ContentListView<CATEGORY, CONTENT> extends FrameLayout implements ContentView<CATEGORY, CONTENT>{

    /**
     * "结尾部分的tip文本"
     */
    protected String emptyTip;
    /**
     * 列表分类
     */
    protected CATEGORY category;
    /**
     * 列表视图
     */
    protected CommonListView listView;
    /**
     * Forwards CommonListView's refresh and load-more callbacks to listener. It reads listener and
     * category from this view each time one fires.
     */
    private PullRefreshListener pullListener = new PullRefreshListener(this);
    /**
     * Handed to each adapter passed to setAdapter, so the adapter can look up visible rows.
     */
    private ContentEventListener childAccessor = new ListViewAccessor(this);

    protected ContentAdapter<CATEGORY, CONTENT> adapter;

    /**
     * Registered on the inner list in the constructor.
     */
    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    /**
     * 监听外部事件
     */
    protected ContentDataSource<CATEGORY> listener;

    /**
     * Posted by loadData and removed by stopRefresh and reset, so a pending auto-refresh does
     * not fire after loading has been stopped.
     */
    private Runnable refreshRunnable = new ResetRunnable(this);

    public ContentListView(Context context) {
        this(context, null);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this layout attaches the children, so findViewById can find the inner
        // list right away.
        LayoutInflater.from(context).inflate(R.layout.ra_view_pullable_listview, this);
        listView = (CommonListView) findViewById(R.id.pullable_listview);
        listView.setLoadMoreListener(pullListener);
        listView.setScrollListener(scrollListener);
        // Rows are drawn with no divider height.
        listView.getListView().setDividerHeight(0);
        listView.disableFooterOnMore();
    }

    /**
     * 设置适配器
     */
    public final void setAdapter(final ContentAdapter<CATEGORY, CONTENT> adapter) {
        // A null adapter is ignored and the previous adapter is kept. init, setListener,
        // resetList and reset all require an adapter to have been set.
        if (adapter != null) {
            this.adapter = adapter;
            // The accessor is given to the adapter before the adapter reaches the list.
            this.adapter.setContentListener(childAccessor);
            listView.setAdapter(this.adapter);
        }
    }

    @Override
    public final void init(final CATEGORY category, ContentListData<ContentListItem<CONTENT>> contents) {
        Logger.debug("ContentListView", "init()");
        // The inner list is reset before the new data arrives, and the footer is hidden
        // afterwards. A reused view therefore starts at the top with no load-more footer.
        listView.reset();
        this.category = category;
        // 更新数据
        adapter.setData(category, contents);
        adapter.notifyDataSetChanged();
        // 设置起始位置
        listView.getListView().setSelection(0);
        listView.hideFooterView();
    }

    public final AbsListView getAbsListView() {
        return listView.getListView();
    }

    public final CommonListView getPullListView() {
        return listView;
    }

    @Override
    public final void setCallback(final ContentDataSource<CATEGORY> listener) {
        // Kept here for PullRefreshListener and also given to the adapter, so an adapter must
        // already be set.
        this.listener = listener;
        adapter.setListener(listener);
    }

    @Override
    public final void setSelection(final int position) {
        listView.getListView().setSelection(position);
    }

    @Override
    public final void resetList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void stopRefresh() {
        // Removing the posted runnable stops an auto-refresh queued by loadData from starting
        // after refresh has ended. A non-empty emptyTip goes to the list under KEY_TIP_TEXT once
        // and is then cleared, so the next stop uses plain stopRefresh.
        removeCallbacks(refreshRunnable);
        if (!TextUtils.isEmpty(emptyTip)){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TIP_TEXT", emptyTip);
            listView.stopRefreshWithExtra(bundle);
            emptyTip = null;
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public final void stopLoadMore() {
        listView.stopLoadMore();
    }

    @Override
    public final void loadData() {
        // Posted instead of run directly, so autoRefresh runs on the UI thread after the current
        // message.
        post(refreshRunnable);
    }

    @Override
    public final void autoLoadMore() {
        listView.autoLoadMore();
    }

    @Override
    public final void setPullRefreshEnable(boolean enable) {
        listView.setPullRefreshEnable(enable);
    }

    @Override
    public final void setPullLoadEnable(boolean enable) {
        listView.setPullLoadEnable(enable);
    }

    @Override
    public final void reset() {
        // Keeps the adapter and the listener, so init can fill the view again. Only the category
        // and the adapter data are dropped.
        Logger.debug("ContentListView", "reset()");
        // 停止对应状态的UI效果
        removeCallbacks(refreshRunnable);
        listView.reset();
        // 删除数据
        category = null;
        adapter.clearData();
    }

    /**
     * 销毁，删除所有后台引用。
     * <p>此后，类对象将无法正常使用，需要重新实例化。</p>
     */
    @Override
    public void destroy() {
        // Child views are removed before reset. reset still uses listView and the adapter, so
        // the fields must be nulled only after it returns.
        removeAllViews();

        reset();
        // ResetRunnable and reloadList check listView for null, so after this they do nothing.
        listener = null;
        listView = null;

        if (adapter != null) {
            // The adapter is destroyed last, which clears its data and drops its data source.
            adapter.destroy3();
            adapter = null;
        }
    }

    /**
     * 重新加载列表
     */
    public final void reloadList() {
        // Does nothing after destroy, because listView is then null.
        if(listView != null) {
            listView.resetListView();
        }
    }
}
