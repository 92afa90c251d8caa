/*
 * Restyles the listSelector attribute. The resolved color or drawable becomes the selector of any
 * AbsListView, such as a ListView or GridView; other views and null results leave things
 * unchanged.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class ListSelectorApplier implements SkinAttrApplier {


    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {

        if (view == null || attr == null || !"listSelector".equals(attr.attrName)) {
            return;
        }

        if (view instanceof AbsListView) {

            Drawable drawable = SkinViewUtils.resolveDrawable(resources, attr.refId, attr.typeName,
                    attr.refName);
            if (drawable != null) {
                ((AbsListView) view).setSelector(drawable);
            }
        }
    }
}
