/*
 * Restyles the progressDrawable attribute by setting the resolved color or drawable as a SeekBar's
 * progress drawable.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

public  final class ProgressDrawableApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {
        if (view == null || attr == null || !"progressDrawable".equals(attr.attrName)) {
            return;
        }

        // Only SeekBar and its subclasses match, so a plain ProgressBar with this attribute keeps
        // its drawable; a null result also leaves it unchanged.
        if (view instanceof SeekBar) {
            Drawable drawable = SkinViewUtils.resolveDrawable(resources, attr.refId, attr.typeName,
                    attr.refName);
            if (drawable != null) {
                ((SeekBar) view).setProgressDrawable(drawable);
            }
        }
    }
}
