/*
 * Orders banners by ascending order value, letting InitTask rebuild each list in saved order.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.readassistant.business.banner.BannerItem;

import java.util.Comparator;

final class TimeComparator implements Comparator<BannerItem> {

    @Override
    public int compare(BannerItem lhs, BannerItem rhs) {
        long order1 = lhs.getOrder();
        long order2 = rhs.getOrder();
        // Compares explicitly instead of subtracting, so large long values cannot overflow an int
        // result.
        return order1 > order2 ? 1 : (order1 < order2 ? -1 : 0);
    }
}
