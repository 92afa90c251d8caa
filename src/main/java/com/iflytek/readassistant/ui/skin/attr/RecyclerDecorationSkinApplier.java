/*
 * Replaces a RecyclerView's divider decoration with a new one drawn in the skin's color.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.article.DividerItemDecoration;
import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

/**
 * RecyclerView Divider(Decoration分割线) 换肤处理类
 */
public final class RecyclerDecorationSkinApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        // Only the view type is checked. skinAttr must be non-null, and any attribute routed here
        // is treated as the divider color.
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            int dividerColor = skinResources.getColor(skinAttr.refId, skinAttr.refName);
            // The earlier decoration is kept under a view tag; removing it first stops repeated
            // skin changes from stacking dividers.
            Object tag = recyclerView.getTag(R.id.recycler_view_decoration_tag_id);
            if (tag instanceof RecyclerView.ItemDecoration) {
                recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) tag);
            }
            view.getContext();
            DividerItemDecoration itemDecoration = new DividerItemDecoration(dividerColor);
            recyclerView.addItemDecoration(itemDecoration);
            // Saves the new decoration so the next skin change can find and remove it.
            recyclerView.setTag(R.id.recycler_view_decoration_tag_id, itemDecoration);

        }
    }
}
