/*
 * Sets the unselected-state icon of an IconStateButton from the active skin when the attribute is
 * unselectedIcon, and ignores null or other input.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;
import com.iflytek.skin.manager.attr.SkinViewUtils;

/**
 * 未选中icon
 */
public final class UnselectedIconSkinApplier implements SkinAttrApplier {
    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        if (view != null && skinAttr != null) {
            if ("unselectedIcon".equals(skinAttr.attrName)) {
                if (view instanceof IconStateButton) {
                    // resolveDrawable receives the type name along with the id and name; a null
                    // result keeps the current unselected icon.
                    Drawable drawable = SkinViewUtils.resolveDrawable(skinResources, skinAttr.refId, skinAttr.typeName, skinAttr.refName);
                    if (null != drawable) {
                        ((IconStateButton) view).setUnselectedIcon(drawable);
                    }
                }
            }
        }
    }
}
