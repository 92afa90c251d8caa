/*
 * Restyles the drawableRight attribute of a TextView by placing the resolved color or drawable as
 * its right compound drawable.
 */
package com.iflytek.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

final class DrawableRightApplier implements SkinAttrApplier {

    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources resources) {

        if(view==null||attr==null||!"drawableRight".equals(attr.attrName)){
            return;
        }

        if(view instanceof TextView){
            Drawable drawable=SkinViewUtils.resolveDrawable(resources,attr.refId,attr.typeName,
                    attr.refName);

            // Only the right compound drawable is replaced; left, top and bottom are kept.
            // Null keeps the current ones.
            if(drawable!=null){
                // getCompoundDrawables returns left, top, right and bottom in that order. The
                // WithIntrinsicBounds setter resizes all four to their intrinsic sizes, the kept
                // ones included.
                Drawable[] current=((TextView) view).getCompoundDrawables();
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], drawable, current[3]);
            }
        }

    }
}
