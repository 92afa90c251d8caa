/*
 * Applier for the "clearRecyclerView" attribute that drops a RecyclerView's recycled item views,
 * so none built under the old skin are reused.
 */
package com.iflytek.skin.manager.attr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

/**
 * 清除RecyclerView缓存的item，使其在新皮肤下重新创建
 */
final class ClearRecyclerViewApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {
        // A null view or attribute, any other attribute name, or a view that is not a RecyclerView
        // is ignored.
        if (view == null || attr == null || !"clearRecyclerView".equals(attr.attrName)) {
            return;
        }

        // Item views waiting in the caches are outside the view tree, so a refresh never reaches
        // them. notifyDataSetChanged moves the cached ones into the pool, and the pool is then
        // emptied; the visible items are skinned with the tree.
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // The pool is cleared whether or not an adapter is set.
            recyclerView.getRecycledViewPool().clear();
        }
    }
}
