/*
 * Restyles the drawableLeft attribute of a TextView by resolving the referenced color or drawable
 * and placing it as the left compound drawable.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class DrawableLeftApplier implements SkinAttrApplier{

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {
        if(view==null||attr==null||!"drawableLeft".equals(attr.attrName)){
            return;
        }

        if(view instanceof TextView){
            Drawable drawable= SkinViewUtils.resolveDrawable(resources,attr.refId,attr.typeName,
                    attr.refName);

            // Only the left drawable is replaced; the top, right and bottom drawables are kept.
            // Null keeps the current ones.
            if(drawable!=null){
                Drawable[] current=((TextView) view).getCompoundDrawables();
                // setCompoundDrawables draws each drawable with its current bounds, so the new one
                // is first sized to its intrinsic width and height. The three kept drawables keep
                // their existing bounds.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                ((TextView) view).setCompoundDrawables(drawable, current[1], current[2], current[3]);
            }
        }
    }
}
