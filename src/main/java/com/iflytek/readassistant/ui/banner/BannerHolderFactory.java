package com.iflytek.readassistant.ui.banner;

/**
 * Each holder gets the channelId that is current when it is created.
 */
final class BannerHolderFactory implements com.bigkoo.convenientbanner.b.a_2 {
    final ColumnBannerView bannerView;

    BannerHolderFactory(ColumnBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final Object a() {
        return new ColumnBannerHolder(bannerView.channelId);
    }
}
