/*
 * Owns the items and the category of one content list and pushes them into an attached
 * ContentView. updateContents wraps incoming values as type-0 items, replaces or appends them, and
 * asks the view to redraw. isEmpty counts only type-0 items as real content. The scroll, refresh
 * and load commands go through ConditionCommandExecutor under one key built from this object's
 * hashCode, each passing whether a view is attached. setView marks that key satisfied and destroy
 * clears it. setView must come before setRefreshListener, which uses the view directly.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;
import com.iflytek.conditioncommand.ConditionCommandExecutor;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容列表控制器，用以控制{@link ContentListView}的创建、删除、清空等逻辑。
 * @param <CATEGORY> 结果列表分类标签
 * @param <CONTENT> 结果列表内容
 */
public class ContentListController<CATEGORY, CONTENT> {

    /**
     * 分类
     */
    protected CATEGORY category;

    /**
     * 内容列表
     */
    protected ContentListData<ContentListItem<CONTENT>> contents = new ContentListData<ContentListItem<CONTENT>>();

    /**
     * 列表视图
     */
    protected ContentView<CATEGORY, CONTENT> view;

    /**
     * 条件命令标识
     */
    private String cacheKey = "list_view_not_null_" + hashCode();

    /**
     * 设置结果集视图对象
     */
    public void setView(final ContentView<CATEGORY, CONTENT> view) {
        // Attaching a view first loads it with the current category and items. It then reports the
        // condition as satisfied under cacheKey, the same key the command methods below use.
        // Passing null only detaches the view and reports nothing.
        this.view = view;
        if (this.view != null) {
            this.view.init(category, contents);
            ConditionCommandExecutor.identifier2(cacheKey).satisfied(true).execute2();
        }
    }

    /**
     * 设置刷新监听
     */
    public final void setRefreshListener(final ContentDataSource<CATEGORY> listener) {
        // Requires a view: with none set, view.setCallback throws a NullPointerException. The view
        // also hands the listener on to its adapter.
        view.setCallback(listener);
    }

    /**
     * 更新列表内容。
     *
     * @param contents 待更新的列表内容
     * @param replace 是否替换原列表内容（false 时追加到原列表内容后面）
     */
    public final void updateContents(final List<CONTENT> contents,
                                     final boolean replace) {
        // 保存结果内容
        List<ContentListItem<CONTENT>> addItems = null;
        if (contents == null) {
            addItems = null;
        } else {
            // Each non-null value becomes a ContentListItem of type 0, the type ItemFilter treats
            // as real content. Null values are skipped.
            addItems = new ArrayList<ContentListItem<CONTENT>>();
            for (int i = 0; i < contents.size(); i++) {
                CONTENT content = contents.get(i);
                if (content != null) {
                    addItems.add(new ContentListItem<CONTENT>(0, content));
                }
            }
        }

        // A null input, or one with only nulls, leaves contents unchanged even when replace is
        // true. For example, [a, null, b] with replace true replaces contents with 2 items, while
        // [null] changes nothing. Use clearContents to empty the list.
        if (!CollectionUtils.isEmpty(addItems)) {
            if (replace) {
                this.contents.clear();
                this.contents.addLast(addItems);
            } else {
                this.contents.addLast(addItems);
            }
        }
        // Runs even when nothing was added. It receives null for a null input, or an empty list
        // when every value was null.
        onContentsUpdated(addItems, replace);

        // Without a view the items are still stored, and a later setView loads them through init.
        if (view != null) {
            // 通知内容发生变化
            view.resetList();
        }
    }

    /**
     * 更新列表内容后执行的回调方法。子类可根据需要实现此方法，以作相应的逻辑处理。
     * @param addItems 新加入列表的的内容
     * @param append 内容添加的方式，真表示追加到原列表内容后面，假表示替换原有列表内容
     */
    protected void onContentsUpdated(final List<ContentListItem<CONTENT>> addItems,
                                     final boolean replace) {

    }

    /**
     * 通知内容发生变化
     */
    public final void notifyChanged() {
        if (view != null) {
            view.resetList();
        }
    }

    /**
     * 设置列表类型标签
     */
    public void setCategory(final CATEGORY category) {
        // The new category goes to the view together with the existing items through init, which
        // also resets the list and scrolls to the top.
        this.category = category;

        if (view != null) {
            view.init(category, contents);
        }
    }

    /**
     * 列表视图是否为空。
     * <p>
     * 此处空表示最终展示的列表是否包含有实际内容。有的列表包含头部、尾部的固定项，
     * 此情况下如果只有这些固定项，也认为列表未包含实际内容即列表视图为空。
     * </p>
     */
    public boolean isEmpty() {
        if (contents.isEmpty()) {
            return true;
        }

        // find looks for an item that ItemFilter accepts. A null result means only items of other
        // types remain, such as fixed header or footer rows. Example: a list holding only items of
        // types 2 and 3 gives true, and adding one type-0 item makes it false.
        return contents.find(null, new ItemFilter(this)) == null;
    }

    /**
     * 获取列表项对应的数据集。此处返回真正的数组数据项。
     */
    public final ContentListData<ContentListItem<CONTENT>> getContents() {
        // Returns the live list, not a copy. Changes made through it show once notifyChanged is
        // called.
        return contents;
    }

    /**
     * 清空内容数据
     */
    public final void clearContents() {
        // Clears in place. A view that got this same list through init sees it empty after
        // resetList.
        contents.clear();

        if (view != null) {
            // 内容发生变化
            view.resetList();
        }
    }

    public final void startRefresh() {
        // Scrolls the view back to the first row. The command reads view only when it runs.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new AbstractCommand() {
            @Override
            public void execute() {
                view.setSelection(0);
            }
        }).execute2();
    }

    public final void startLoadMore() {
        // Ends the view's pull-down refresh, which also cancels an auto-refresh still queued by
        // loadData.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new AbstractCommand() {
            @Override
            public void execute() {
                view.stopRefresh();
            }
        }).execute2();
    }

    public final void startLoadPrevious() {
        // Ends the view's load-more state.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new AbstractCommand() {
            @Override
            public void execute() {
                view.stopLoadMore();
            }
        }).execute2();
    }

    public final void startLoadNext() {
        // Asks the view for an auto-refresh, which ContentListView.loadData posts to the UI
        // thread.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new AbstractCommand() {
            @Override
            public void execute() {
                view.loadData();
            }
        }).execute2();
    }

    public final void cancelLoad() {
        // Runs view.stopLoadMore() through ControllerRefreshTask.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new ControllerRefreshTask(this)).execute2();
    }

    /**
     * 设置列表的刷新是否可用
     */
    public final void setLoadingEnabled(final boolean enable) {
        // ControllerToggleTask turns pull-down refresh on or off according to enable.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new ControllerToggleTask(this, enable)).execute2();
    }

    /**
     * 设置列表的加载更多是否可用
     */
    public final void setRefreshing(final boolean loadMore) {
        // Turns pull-up loading on or off through setPullLoadEnable.
        ConditionCommandExecutor.identifier2(cacheKey).satisfied(view != null).command(new AbstractCommand() {
            @Override
            public void execute() {
                view.setPullLoadEnable(loadMore);
            }
        }).execute2();
    }

    /**
     * 销毁，释放所有资源。此后对象无法正常使用。
     * <p>释放的资源包括：<code>ContentListView</code></p>
     * <p>需谨慎调用</p>
     */
    public final void destroy() {
        // 重置状态
        if (view != null) {
            // Resetting before the key is cleared stops any queued auto-refresh and empties the
            // adapter data.
            view.reset();
        }

        // Clears everything held under this controller's key.
        ConditionCommandExecutor.identifier2(cacheKey).clearAll();

        if (view != null){
            // After this, view is null, so the command methods pass satisfied(false) and
            // setRefreshListener would throw.
            view.destroy();
            view = null;
        }
    }
}
