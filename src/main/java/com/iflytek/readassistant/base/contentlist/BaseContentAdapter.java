/*
 * Base list adapter that holds the category, the item list and the two listeners a ContentListView
 * hands it. setData and clearData swap the data, then call notifyDataSetChanged so the list
 * redraws. Subclasses supply the row views and the per-row id through computeItemId.
 */
package com.iflytek.readassistant.base.contentlist;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;

/**
 * @param <CATEGORY> 结果列表分类标签
 * @param <CONTENT> 结果列表内容
 */
public abstract class BaseContentAdapter<CATEGORY, CONTENT>
        extends ContentAdapter<CATEGORY, CONTENT> {

    /** 所属上下文 */
    public final Context context;
    /**
     * 数据内容
     */
    public ContentListData<ContentListItem<CONTENT>> contents;
    /** 分类 */
    protected CATEGORY category;
    /**
     * 事件监听
     */
    protected ContentDataSource<CATEGORY> listener;
    /** 内容操作事件监听 */
    protected ContentEventListener contentListener;

    public BaseContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void setListener(final ContentDataSource<CATEGORY> listener) {
        this.listener = listener;
    }

    @Override
    public final void setContentListener(final ContentEventListener listener) {
        this.contentListener = listener;
    }

    @Override
    public final void setData(final CATEGORY category,
                                                       final ContentListData<ContentListItem<CONTENT>> contents) {
        this.category = category;
        this.contents = contents;
        // Both fields are set before the notify, so the list never reads a new category with old
        // items.
        notifyDataSetChanged();
    }

    public void refreshItems() {

    }

    @Override
    public final void clearData() {
        // With contents null, getCount reports 0, so the list shows no rows until setData runs
        // again.
        contents = null;
        category = null;
        notifyDataSetChanged();
    }

    @Override
    public void destroy3() {
        // Clears the data, which also notifies the list, and then drops the data source.
        Logger.debug("BaseContentAdapter", "destroy()");
        clearData();
        listener = null;
    }

    @Override
    public int getCount() {
        // Null contents counts as an empty list instead of failing.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(final int position) {
        // Assumes contents is set. While it is null, getCount is 0, so a list view asks for no
        // position.
        return contents.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The subclass derives the id from both the position and the item at it.
        return computeItemId(position, contents.get(position));
    }

    /**
     * 计算数据标识ID。
     * @param item 实际数据项
     * @return 数据标识ID
     */
    protected abstract long computeItemId(int position, ContentListItem<CONTENT> item);
}
