package com.iflytek.readassistant.ui.banner;

import com.iflytek.readassistant.business.banner.BannerInfo;

/**
 * Banner 轮播信息
 */
public final class BannerItem {
    /**
     * The holder and the click listener both read this BannerInfo directly.
     */
    BannerInfo info;

    public BannerItem(BannerInfo info) {
        this.info = info;
    }
}
