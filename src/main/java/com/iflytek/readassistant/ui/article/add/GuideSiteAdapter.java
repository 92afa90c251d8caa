/*
 * Adapts GuideSiteInfo items to a single view type, GuideSiteItemView, for the guide-site grid.
 * The constructor registers that class as type 0 and routes clicks on each item's root view to a
 * GuideSiteItemClickListener, which launches the browser using the context kept here. bindView
 * reads the holder that the item view stored as its tag and fills in the name and icon.
 */
package com.iflytek.readassistant.ui.article.add;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;

/**
 * 渠道 adapter
 *
 */
public final class GuideSiteAdapter extends MultiTypeAdapter {



    /**
     * Stable ids come from the hash of the site id; see computeItemId.
     */
    @Override
    protected final long getItemIdOf(Object dataItem) {
        return computeItemId((GuideSiteInfo)dataItem);
    }

    @Override
    protected final void bindView(View view, Object item, int position, int viewType) {
        GuideSiteItemView guideSiteItemView = (GuideSiteItemView)view;
        GuideSiteInfo guideSiteInfo = (GuideSiteInfo) item;
        //解析guideSiteInfo，设置界面
        if (guideSiteInfo == null) {
            Logger.debug("GuideSiteItemView", "refreshData()| guideSiteInfo is null");
            return;
        }

        // The holder is set in GuideSiteItemView's constructor; if it is missing, binding stops
        // here.
        GuideSiteViewHolder guideSiteViewHolder = (GuideSiteViewHolder)guideSiteItemView.getTag();
        if (guideSiteViewHolder == null) {
            Logger.debug("GuideSiteItemView", "refreshData()| ho holder found");
            return;
        }

        //更新界面
        guideSiteViewHolder.nameView.setText(guideSiteInfo.getName());

        //有本地图标时直接使用，否则加载网络图片
        if(guideSiteInfo.getIconResId() != 0){
            guideSiteViewHolder.picView.setImageResource(guideSiteInfo.getIconResId());
        }else{
            RequestManagerWrapper.wrap(Glide.with(guideSiteItemView.getContext()))
                    .load(guideSiteInfo.getIconUrl()).dontAnimate().placeholder(R.drawable.ra_ic_guide_site_default)
                    .error(R.drawable.ra_ic_guide_site_default).into(guideSiteViewHolder.picView);
        }


    }

    /**
     * Any exception while hashing, for example a null id, yields -1, so every such item gets the
     * same id -1.
     */
    private static long computeItemId(GuideSiteInfo guideSiteInfo) {
        long itemId;
        try {
            itemId = guideSiteInfo.getId().hashCode();
        } catch (Exception e) {
            itemId = -1L;
        }

        return itemId;
    }


    /**
     * Kept so GuideSiteItemClickListener has a context to start the browser from.
     */
    Context context2;
    public GuideSiteAdapter(Context context) {
        super(context);
        registerViewClass(0, GuideSiteItemView.class).setItemClickListener(R.id.guide_site_item_root,
                                                                           itemClickListener);
        this.context2 = context;
    }

    /**
     * Field initializers run right after super(context) returns, before the rest of the
     * constructor body, so this is already non-null when it is registered above.
     */
    private ItemClickListener<GuideSiteInfo> itemClickListener = new GuideSiteItemClickListener(this);

}
