/*
 * Creates a ColumnBannerHolder for each banner page, passing the view's channelId as it stands at
 * creation time.
 */
package com.iflytek.readassistant.ui.banner;

final class BannerHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ColumnBannerHolder> {
    final ColumnBannerView bannerView;

    BannerHolderFactory(ColumnBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final ColumnBannerHolder createHolder() {
        return new ColumnBannerHolder(bannerView.channelId);
    }
}
