package com.iflytek.readassistant.ui.banner;

/**
 * Banner 轮播信息
 */
public final class BannerItem {
    /**
     * The holder and the click listener both read this banner data directly.
     */
    com.iflytek.readassistant.business.banner.BannerItem info;

    public BannerItem(com.iflytek.readassistant.business.banner.BannerItem info) {
        this.info = info;
    }
}
