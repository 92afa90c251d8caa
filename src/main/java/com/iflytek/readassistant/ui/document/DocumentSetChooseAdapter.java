/*
 * List adapter for choosing a document set. Each row is a ContentListItem of type 0 that wraps a
 * DocumentSet and is bound to a DocumentSetChooseItemView. A click goes to a per-row listener,
 * which uses clearSelection and the listener field to move the single chosen flag to the clicked
 * set. Row ids come from the set's name.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.ui.document.listener.DocumentSetSelectListener;
import com.iflytek.readassistant.ui.document.view.DocumentSetChooseItemView;

/**
 * 分类选择列表
 *
 */
public final class DocumentSetChooseAdapter extends MultiTypeAdapter {

    /**
     * Package-private so the row click listener can read it. While it is null, row clicks change
     * nothing.
     */
    DocumentSetSelectListener listener;

    public DocumentSetChooseAdapter(Context context) {
        super(context);
        registerViewClass(0, DocumentSetChooseItemView.class);
    }

    public final void setListener(DocumentSetSelectListener listener) {
        this.listener = listener;
    }

    // 清除所有选项的选中标记
    final void clearSelection() {
        // Clears the chosen flag on every DocumentSet, taken from copy(), and skips null items and
        // items without data.
        for (Object item : copy()) {
            ContentListItem contentListItemTemp = (ContentListItem) item;
            if (contentListItemTemp != null && contentListItemTemp.data != null) {
                ((DocumentSet)contentListItemTemp.data).setCurrentChoose(false);
            }
        }
    }

    @Override
    protected final long getItemIdOf(Object item) {
        ContentListItem listItem = (ContentListItem) item;
        // Null items and items without data get id 0. Two sets with the same name get the same id,
        // because the id is the name's hash code.
        return listItem == null || listItem.data == null ? 0
                : ((DocumentSet)listItem.data).getName().hashCode();
    }

    @Override
    protected final void bindView(View view, Object item, int viewType, int position) {
        ContentListItem listItem = (ContentListItem) item;
        // Only type 0 has a binding. Each bind attaches a fresh click listener tied to the current
        // item.
        switch (viewType) {
            case 0:
                DocumentSetChooseItemView itemView = (DocumentSetChooseItemView) view;
                itemView.bind((DocumentSet) listItem.data);
                itemView.setOnClickListener(new DocumentSetChooseClickListener(this, listItem));
                break;
        }
    }

    @Override
    protected final int getViewTypeOf(Object item) {
        // The view type is read from the item. The dialog builds every item with type 0, which
        // matches the single registered class and the view type count of 1.
        return ((ContentListItem) item).type;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
