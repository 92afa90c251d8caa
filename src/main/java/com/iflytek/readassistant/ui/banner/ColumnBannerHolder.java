/*
 * Renders one page of the column banner: an image with a title, plus a click handler. The banner
 * library calls createView once to inflate and cache the views. It then calls UpdateUI to bind a
 * BannerItem to them, so UpdateUI relies on createView having run first. The channelId given at
 * construction travels with each click into the statistics event.
 */
package com.iflytek.readassistant.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 栏目页 Banner Holder {@link Holder}
 */
public final class ColumnBannerHolder implements Holder<BannerItem> {

    /**
     * Banner RootView
     */
    private View itemView;

    /**
     * Banner 图片
     */
    private ImageView imageView;

    /**
     * Banner 标题
     */
    private TextView titleView;

    /**
     * Banner 所属栏目 ID
     */
    String channelId;

    public ColumnBannerHolder(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final View createView(Context context) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against a container here; the banner library attaches the returned view.
        itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_column_banner_item, null);

        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        titleView = (TextView) itemView.findViewById(R.id.name_text_view);

        // Skin attributes are applied to the whole inflated tree, so the day and night colours
        // match the current skin.
        SkinManager.getInstance().applyToView(itemView, true);

        return itemView;
    }

    @Override
    public final void UpdateUI(Context ctx, BannerItem item) {

        // The URL starts empty and stays empty when there is no item, no info, no image list, or a
        // null first entry; Glide then shows the default placeholder.
        String imgUrl = "";
        if (item != null && item.info != null) {
            List<ImageData> imageDataList = item.info.getImageDataList();
            if (!CommonUtils.isCollectionEmpty(imageDataList)) {
                // Only the first image of the list is used, even when the banner carries several.
                ImageData imageData = imageDataList.get(0);
                if (imageData != null) {
                    imgUrl = imageData.getImgUrl();
                }
            }
        }

        RequestManagerWrapper.wrap(Glide.with(ctx)).load(imgUrl).asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_ic_column_banner_default).into(imageView);

        titleView.setText(item.info.getName());

        // A new listener is set on every bind, so a click reports the item currently bound rather
        // than an earlier one.
        itemView.setOnClickListener(new BannerItemClickListener(this, item));
    }
}
