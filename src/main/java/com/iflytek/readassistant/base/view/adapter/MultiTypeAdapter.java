/*
 * Drives a RecyclerView from a list of ItemData, with one view delegate for each item type.
 * getItemViewType reads the item's type, onCreateViewHolder asks that type's delegate for a new
 * view, and onBindViewHolder asks the same delegate to fill the view with the item's data. Every
 * type that appears in the list needs a registered delegate before the RecyclerView lays out, or
 * view creation and binding throw IllegalStateException.
 */
package com.iflytek.readassistant.base.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.CollectionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 支持多种类型的RecyclerView适配器
 */
public class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * 待显示的项列表。该列表会影响到RecyclerView可显示的项及其顺序
     */
    protected List<ItemData> items;
    /**
     * 键是view类型，值是该类型对应的ItemViewDelegate
     */
    private SparseArray<ItemViewDelegate> delegates = new SparseArray<>();

    /**
     * 设置待显示到recycler view上的项数据列表
     */
    public final void setItems(List<ItemData> items) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        this.items = items;
    }

    /**
     * 设置view类型与其实现的对应关系
     */
    public final <VIEW extends View, DATA> void registerDelegate(int type,
                                                                 ItemViewDelegate<VIEW, DATA> delegate) {
        // Registering a second delegate for the same type replaces the earlier one.
        delegates.put(type, delegate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException(
                    "you should register a IViewHolderDelegate for view type " + viewType);
        }
        View view = delegate.createView(parent.getContext());
        MultiTypeViewHolder holder = new MultiTypeViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delegate is looked up again by type because the holder does not record which
        // delegate created its view.
        int viewType = getItemViewType(position);
        ItemViewDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException(
                    "you should register a IViewHolderDelegate for view type " + viewType);
        }
        delegate.bindView(holder.itemView, items.get(position)
                .getData());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * 移除给定类型的所有的数据项
     */
    public final void removeItemsOfType(int itemType) {
        // 数据项列表为空则不处理
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // Removes entries in place through the iterator, which changes the list given to setItems;
        // an unmodifiable list would throw UnsupportedOperationException here.
        Iterator<ItemData> iterator = items.iterator();
        while (iterator.hasNext()) {
            ItemData data = iterator.next();
            if (data.getType() == itemType) {
                iterator.remove();
            }
        }
    }
}
