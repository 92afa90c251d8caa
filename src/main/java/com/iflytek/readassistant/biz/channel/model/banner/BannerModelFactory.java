/*
 * Lazily creates one BannerModelImpl and always returns it; the synchronized getter keeps
 * concurrent first calls from creating two.
 */
package com.iflytek.readassistant.biz.channel.model.banner;

import com.iflytek.readassistant.biz.banner.BannerModel;
import com.iflytek.readassistant.biz.banner.BannerModelImpl;

/**
 * BannerModel工厂: one banner model for all channels.
 */
public final class BannerModelFactory {
    private static BannerModel model;

    public static synchronized BannerModel getModel() {
        if (model == null) {
            model = new BannerModelImpl();
        }
        return model;
    }
}
