/*
 * Grid-based ContentView that shows the file-document list in a FrameLayout with a background view
 * behind it. Work that needs the FileDocAdapter is wrapped in small Runnables: installing it on
 * the grid, binding the category and store, and reloading items. These Runnables go to a TaskQueue
 * together with whether the adapter is already set. setPresenter supplies the adapter and then
 * calls runPending. The state field follows the lifecycle idle, inited, working, reset and
 * destroyed. The refresh, load-more, selection and pull-enable methods do nothing.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.framework.state.ModelState;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.view.ContentView;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.TaskQueue;
import com.iflytek.readassistant.ui.main.document.common.DocumentListBackgroundView;
import com.iflytek.readassistant.ui.main.document.filedoc.FileDocAdapter;

public class FileDocGridView<CATEGORY> extends FrameLayout
        implements ContentView<CATEGORY, NovelItem> {
    /**
     * Lifecycle marker written by init, reset and destroy.
     */
    private volatile ModelState state = ModelState.idle;

    /**
     * Receives every adapter-dependent Runnable; each enqueue passes whether presenter is set at
     * that moment.
     */
    private TaskQueue refreshHelper = new TaskQueue();

    private FrameLayout container;
    private DocumentListBackgroundView background;

    GridView gridView;

    /**
     * The FileDocAdapter behind the grid; it is null until setPresenter and again after destroy.
     */
    FileDocAdapter<CATEGORY> presenter;

    CATEGORY category;

    /**
     * The list store given to init; LoadRunnable copies its items into the adapter.
     */
    ContentListData<ContentListItem<NovelItem>> adapter;

    private ContentDataSource<CATEGORY> loadListener;

    public FileDocGridView(Context context) {
        this(context, null);
    }

    public FileDocGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDocGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(
                R.layout.ra_view_file_doc_gridview, this);

        container = (FrameLayout) findViewById(R.id.homelistview_bg_container);

        // 背景
        LayoutParams bgContainerLP = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        background = new DocumentListBackgroundView(context);
        // The background fills the container, and showBackground makes that container visible.
        container.addView(background, bgContainerLP);

        gridView = (GridView) findViewById(R.id.homegridview_file_doc_content);
        // presenter is always null at this point of construction, so the adapter hookup waits in
        // the queue until setPresenter.
        refreshHelper.enqueue(null != presenter, new AdapterSetter(this));
    }

    public final AbsListView getListView() {
        return gridView;
    }

    @Override
    public final void init(CATEGORY category,
                      ContentListData<ContentListItem<NovelItem>> contentDataList) {
        Logger.d("FileDocListView","init()");
        // loadData only enqueues work, so working can be set before any items have actually
        // reached the adapter.
        state = ModelState.inited;

        this.category = category;

        this.adapter = contentDataList;
        // InitRunnable is enqueued before the LoadRunnable from loadData, so category and store
        // are bound before items are appended.
        refreshHelper.enqueue(null != presenter, new InitRunnable(this));

        loadData();
        state = ModelState.working;
    }

    /**
     * 设置数据加载监听器。
     */
    @Override
    public final void setCallback(ContentDataSource<CATEGORY> listener) {
        this.loadListener = listener;
    }

    @Override
    public final void resetList() {
        // The controller changed the store: the grid shows it again.
        loadData();
    }

    @Override
    public final void stopRefresh() {

    }

    @Override
    public final void stopLoadMore() {

    }

    @Override
    public final void setSelection(int scrollState) {
    }

    @Override
    public final void autoLoadMore() {

    }

    @Override
    public final void setPullRefreshEnable(boolean refreshing) {
    }

    @Override
    public final void loadData() {
        // Each call queues a new LoadRunnable, so a reload requested before setPresenter is
        // deferred like the rest.
        refreshHelper.enqueue(null != presenter, new LoadRunnable(this));
    }

    @Override
    public final void setPullLoadEnable(boolean loadingMore) {
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor creates AdapterSetter.
     */
    ContentEventListener positionProvider = new ItemPositionProvider(this);

    public final void showBackground() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 设置当前FileDocGridView的presenter，由外界传入
     *
     * @param presenter presenter
     */
    public final void setPresenter(FileDocAdapter<CATEGORY> presenter) {
        this.presenter = presenter;
        // The adapter must be stored before runPending, because the queued Runnables read
        // presenter when they run.
        refreshHelper.runPending(true);
    }

    @Override
    public final void reset() {
        state = ModelState.reset;
        Logger.d("FileDocListView", "reset()");
        // reset may run before setPresenter, when there is no adapter to clear.
        if (null != presenter) {
            presenter.clear();
        }
        category = null;
    }

    @Override
    public final void destroy() {
        state = ModelState.destroyed;
        // reset runs while presenter is still set, so the adapter is cleared before it is released
        // and dropped.
        removeAllViews();
        reset();
        // From here on, anything that reaches gridView, such as AdapterSetter or
        // ItemPositionProvider, must not be used.
        gridView = null;
        if (null != presenter) {
            presenter.release();
            presenter = null;
        }
    }
}
