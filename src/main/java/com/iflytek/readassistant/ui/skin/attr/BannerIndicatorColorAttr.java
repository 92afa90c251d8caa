/*
 * Dynamic skin attribute named bannerIndicatorColor that holds two resource ids for
 * BannerIndicatorSkinApplier.
 */
package com.iflytek.readassistant.ui.skin.attr;

import com.iflytek.skin.manager.model.DynamicAttr;

public final class BannerIndicatorColorAttr extends DynamicAttr {

    public int[] attrValueRefIds = new int[2];

    public BannerIndicatorColorAttr(int[] refIds) {
        super("bannerIndicatorColor");
        // refIds needs at least two entries; after these two lines the array holds refIds[0]
        // followed by refIds[1].
        attrValueRefIds[0] = attrValueRefIds[1] = refIds[0];
        this.attrValueRefIds[1] = refIds[1];
    }

    @Override
    public final String toString() {
        return super.toString() + " mAttrValueRefIds[0] = " + this.attrValueRefIds[0] + " mAttrValueRefIds[1]= " + this.attrValueRefIds[1];
    }
}
