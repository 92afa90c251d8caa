/*
 * Stores each view's SkinAttrSet as a view tag under one fixed id, so skin attributes travel with
 * the view and need no separate map.
 */
package com.iflytek.skin.manager.core;

import android.view.View;

import com.iflytek.skin.manager.model.SkinAttrSet;
import com.iflytek.skin_loader_lib.R;

final class SkinTagUtils {
    public static void setSkinAttrs(View view, SkinAttrSet set) {
        if (view != null) {
            view.setTag(R.id.tag_skin_attr, set);
        }
    }

    public static void addSkinAttrs(View view, SkinAttrSet set) {
        if (view != null) {
            SkinAttrSet skinAttrSet = getSkinAttrs(view);
            // A view with no set takes the given set object itself. Otherwise the given entries
            // are merged in, and incoming attributes replace existing ones with the same name.
            if (skinAttrSet == null) {
                view.setTag(R.id.tag_skin_attr, set);
                return;
            }
            skinAttrSet.merge(set);
        }
    }

    public static SkinAttrSet getSkinAttrs(View view) {
        // A null view gives null.
        return view == null ? null : (SkinAttrSet) view.getTag(R.id.tag_skin_attr);
    }
}
