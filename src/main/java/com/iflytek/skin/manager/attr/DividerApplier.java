/*
 * Restyles the divider attribute for two kinds of view: the resolved color or drawable becomes a
 * ListView's row divider or a LinearLayout's divider drawable.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class DividerApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {
        if (view == null || attr == null || !"divider".equals(attr.attrName)) {
            return;
        }

        // ListView is not a LinearLayout, so the two branches never overlap; any other view is
        // left as is.
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            Drawable drawable = SkinViewUtils.resolveDrawable(resources, attr.refId, attr.typeName,
                    attr.refName);

            if (drawable != null) {
                listView.setDivider(drawable);
            }
        } else if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            // setDividerDrawable shows only when the layout's showDividers mode displays dividers;
            // a null drawable keeps the current divider.
            Drawable drawable = SkinViewUtils.resolveDrawable(resources, attr.refId, attr.typeName,
                    attr.refName);

            if (drawable != null) {
                layout.setDividerDrawable(drawable);
            }
        }
    }
}
