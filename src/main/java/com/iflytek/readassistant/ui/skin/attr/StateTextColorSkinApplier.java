/*
 * Applies a skin ColorStateList to the text of an IconStateButton when the attribute is
 * stateTextColor.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.view.View;

import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

public final class StateTextColorSkinApplier implements SkinAttrApplier {
    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        if (view != null && skinAttr != null) {
            if ("stateTextColor".equals(skinAttr.attrName)) {
                if (view instanceof IconStateButton) {
                    // Only color-typed references are used, because a ColorStateList is read; any
                    // other type leaves the text colors unchanged.
                    if ("color".equals(skinAttr.typeName)) {
                        ((IconStateButton) view).setTextColorList(skinResources.getColorStateList(skinAttr.refId, skinAttr.refName));
                    }
                }
            }
        }
    }
}
