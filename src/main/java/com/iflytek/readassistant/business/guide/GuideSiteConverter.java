/*
 * Maps protocol site items to GuideSiteInfo objects one by one, keeping their order and dropping
 * any item the factory turns into null.
 */
package com.iflytek.readassistant.business.guide;

import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.protocol.model.site.entity.SiteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐网站协议数据转换
 */
public final class GuideSiteConverter {

    private GuideSiteConverter() {
    }

    /**
     * null for a null array; null items are left out.
     */
    public static List<GuideSiteInfo> toGuideSiteInfoList(SiteItem[] items) {
        if (items == null) {
            return null;
        }
        // Sized for the full input, so dropped items only leave spare capacity; an empty array
        // gives an empty list, not null.
        List<GuideSiteInfo> result = new ArrayList<GuideSiteInfo>(items.length);
        for (SiteItem item : items) {
            GuideSiteInfo info = GuideSiteInfo.fromSiteItem(item);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }
}
