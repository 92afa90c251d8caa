/*
 * Tints an ImageView for the drawShadow attribute, using white under the default skin and the
 * referenced skin color otherwise.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;
import com.iflytek.skin.manager.view.ShadowImageView;

/**
 * 修改ImageView的阴影颜色
 */

final class ShadowApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {
        if (view == null || attr == null || !"drawShadow".equals(attr.attrName)) {
            return;
        }

        if (view instanceof ImageView) {

            // Multiplying by white leaves every pixel as it was, so the default skin undoes any
            // earlier tint. A ShadowImageView gets the color through its own setter.
            if (resources.isDefaultSkin()) {
                //日间模式
                if (view instanceof ShadowImageView) {
                    ((ShadowImageView) view).setShadowColor(Color.WHITE);
                } else {
                    (((ImageView) view)).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            } else {
                //夜间模式
                if ("color".equals(attr.typeName)) {
                    // Only a color reference is used here. Under a non-default skin, any other
                    // type leaves the current tint, for example an earlier white.
                    int colorPrimary = resources.getColor(attr.refId, attr.refName);

                    if (view instanceof ShadowImageView) {
                        ((ShadowImageView) view).setShadowColor(colorPrimary);
                    } else {
                        (((ImageView) view)).setColorFilter(colorPrimary, PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        }
    }
}
