/*
 * Skin applier that makes a CommonNavigator refresh itself when a skin is applied.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.view.View;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

public final class CommonNavigatorSkinApplier implements SkinAttrApplier {
    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        // Only CommonNavigator views with commonNavigatorChange get notifyDataSetChanged() called. The skin resources are not
        // read here.
        if (view != null && skinAttr != null) {
            if ("commonNavigatorChange".equals(skinAttr.attrName)) {
                if (view instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) {
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator = (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) view;
                    navigator.notifyDataSetChanged();
                }
            }
        }
    }
}
