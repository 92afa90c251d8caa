/*
 * Recolors a LinePagerIndicator from the active skin when the attribute is linePageIndicatorColor,
 * and ignores null or other input.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.view.View;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

public final class LinePageIndicatorColorSkinApplier implements SkinAttrApplier {
    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        if (view != null && skinAttr != null) {
            if ("linePageIndicatorColor".equals(skinAttr.attrName)) {
                if (view instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator) {
                    // The single resolved color is wrapped in a one-element array, so the
                    // indicator receives only one color.
                    int color = skinResources.getColor(skinAttr.refId, skinAttr.refName);
                    ((net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator) view).setColors(new Integer[]{color});
                }
            }
        }
    }
}
