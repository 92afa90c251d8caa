/*
 * Article row with three pictures. It swaps in a holder with three picture slots, fills them after
 * the common fields, and, after the common data binding, loads the article's middle image list
 * into the slots by index.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.view.ShadowImageView;

import java.util.List;

/**
 * [ 三张配图的ItemView ]
 */
public final class ThreePicArticleView extends CommonArticleView
{
    public ThreePicArticleView(Context context)
    {
        super(context);
    }

    @Override
    protected final void inflateLayout()
    {
        LayoutInflater.from(context).inflate(R.layout.ra_view_template_three_pic, this);
    }

    @Override
    protected final BaseArticleHolder createHolder()
    {
        return new ThreePicArticleHolder();
    }

    @Override
    protected final void bindHolder(BaseArticleHolder baseHolder)
    {
        super.bindHolder(baseHolder);
        ThreePicArticleHolder holder = (ThreePicArticleHolder) baseHolder;
        // Slot order left, middle, right matches the index used to pick images in refreshData.
        holder.picViews[0] = (ShadowImageView) findViewById(R.id.imgview_article_pic_left);
        holder.picViews[1] = (ShadowImageView) findViewById(R.id.imgview_article_pic_middle);
        holder.picViews[2] = (ShadowImageView) findViewById(R.id.imgview_article_pic_right);
    }

    @Override
    protected final void refreshData()
    {
        // Runs the common binding first; it may return early, so this method checks its own state
        // again.
        super.refreshData();
        ThreePicArticleHolder holder = (ThreePicArticleHolder) getTag();
        if (holder == null)
        {
            Logger.d("ThreePicArticleView", "refreshDataInternal() while holder is null");
            return;
        }
        if (holder.picViews == null)
        {
            Logger.d("ThreePicArticleView", "refreshDataInternal() picImageView is null");
            return;
        }
        for (int i = 0; i < holder.picViews.length; i++)
        {
            // Reset to null for each slot so a slot without an image never reuses the previous
            // slot's URL.
            String middleImageUrl = null;
            if (content != null && content.getArticleInfo() != null)
            {
                List<ImageData> middlePicLst = content.getArticleInfo().getMiddleImageDataList();
                try
                {
                    // A null list or an index past its end throws and is caught, leaving the URL
                    // null; with two images, slots 0 and 1 get URLs and slot 2 gets null.
                    middleImageUrl = middlePicLst.get(i).getImgUrl();
                } catch (Exception e)
                {
                    middleImageUrl = null;
                }
            }
            // 显示第i张图
            RequestManagerWrapper.wrap(Glide.with(context))
                    .load(middleImageUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picViews[i]);
        }
    }
}
