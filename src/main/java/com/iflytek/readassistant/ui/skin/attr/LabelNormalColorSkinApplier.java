/*
 * Sets the unselected color of a ColorTransitionPagerTitleView from the active skin when the
 * attribute is labelNormalColor.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.view.View;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

public final class LabelNormalColorSkinApplier implements SkinAttrApplier {
    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        // A null view or attribute is ignored; any other attribute name or view type leaves the
        // view unchanged.
        if (view != null && skinAttr != null) {
            // Passes the color to setNormalColor, while labelSelectedColor uses setSelectedColor on the same view type.
            if ("labelNormalColor".equals(skinAttr.attrName)) {
                if (view instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView) {
                    // The color is resolved through the active skin resources from the attribute's
                    // refId and refName.
                    int color = skinResources.getColor(skinAttr.refId, skinAttr.refName);
                    ((net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView) view).setNormalColor(color);
                }
            }
        }
    }
}
