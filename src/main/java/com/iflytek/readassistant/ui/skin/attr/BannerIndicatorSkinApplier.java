/*
 * Re-skins the page indicator of a ConvenientBanner, using the two resource ids kept in a
 * BannerIndicatorColorAttr.
 */
package com.iflytek.readassistant.ui.skin.attr;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.model.SkinAttr;

/**
 * Banner指示器图片修改
 */
public final class BannerIndicatorSkinApplier implements SkinAttrApplier {
    @Override
    public final void applyAttr(View view, SkinAttr skinAttr, SkinResources skinResources) {
        // Null input and attributes without a dynamic part are ignored; the later cast assumes the
        // dynamic part is a BannerIndicatorColorAttr.
        if (view != null && skinAttr != null && skinAttr.dynamicAttr != null) {
            if ("bannerIndicatorColor".equals(skinAttr.attrName)) {
                if (view instanceof ConvenientBanner) {

                    Resources resources = view.getResources();

                    BannerIndicatorColorAttr attr = ((BannerIndicatorColorAttr) skinAttr.dynamicAttr);

                    int firstRefId = attr.attrValueRefIds[0];
                    int secondRefId = attr.attrValueRefIds[1];

                    // Entry names come from the view's own resources and are passed with each id
                    // so the skin resources can find the matching drawable.
                    String firstRefName = resources.getResourceEntryName(firstRefId);
                    String secondRefName = resources.getResourceEntryName(secondRefId);
                    Drawable indicatorDrawable = skinResources.getDrawable(firstRefId, firstRefName);
                    // In the array given to setPageIndicator, index 0 comes from the first id and
                    // index 1 from the second.
                    Drawable selectedIndicatorDrawable = skinResources.getDrawable(secondRefId, secondRefName);

                    ((ConvenientBanner) view).setPageIndicator(new Drawable[]{indicatorDrawable, selectedIndicatorDrawable});
                }
            }
        }
    }
}
