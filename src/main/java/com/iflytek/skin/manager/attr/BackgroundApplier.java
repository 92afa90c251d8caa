/*
 * Restyles the background attribute of any view by setting the resolved color or drawable as its
 * background.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class BackgroundApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {

        if (view == null || attr == null || !"background".equals(attr.attrName)) {
            return;
        }

        Drawable drawable = SkinViewUtils.resolveDrawable(resources, attr.refId, attr.typeName,
                attr.refName);

        // A null result, from a type other than color or drawable, keeps the old background.
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }
}
