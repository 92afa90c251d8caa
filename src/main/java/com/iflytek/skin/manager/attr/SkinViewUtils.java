/*
 * Helpers for appliers and restyling. resolveDrawable turns a resource reference into a Drawable.
 * applyStyle runs each attribute in a view's SkinAttrSet through its registered applier, then lets
 * a SkinAware view restyle itself.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinAware;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.skin.manager.model.SkinAttr;
import com.iflytek.skin.manager.model.SkinAttrSet;

import java.util.List;

public final class SkinViewUtils {

    public static Drawable resolveDrawable(SkinResources resources, int mResId, String mTypeName, String mEntryName) {
        Drawable drawable = null;
        // typeName chooses the lookup: color becomes a ColorDrawable of the skin's color, drawable
        // is fetched as is, and any other type returns null, which callers treat as no change.
        if ("color".equals(mTypeName)) {
            int color = resources.getColor(mResId, mEntryName);
            drawable = new ColorDrawable(color);
        } else if ("drawable".equals(mTypeName)) {
            drawable = resources.getDrawable(mResId, mEntryName);
        }
        return drawable;
    }

    public static void applyStyle(View view, SkinAttrSet attrSet,SkinResources resources) {

        if (view == null) {
            return;
        }

        // A view with no attribute set, or an empty one, still gets refreshView, so its own
        // SkinAware code runs.
        if (attrSet == null) {
            refreshView(view);
            return;
        }

        List<SkinAttr> skinAttrList = attrSet.getAll();

        if (CollectionUtils.isEmpty(skinAttrList)) {
            refreshView(view);
            return;
        }

        SkinAttrApplier applier;

        for (SkinAttr skinAttr : skinAttrList) {
            applier = SkinAttrRegistry.getApplier(skinAttr.attrName);
            // Attributes with no registered applier are skipped without notice.
            if (applier != null) {
                applier.applyAttr(view, skinAttr, resources);
            }
        }

        refreshView(view);
    }

    private static void refreshView(View view) {
        if (view instanceof SkinAware) {
            ((SkinAware) view).applySkin();
        }
    }
}
