/*
 * Article row with one picture. It extends the common row by returning a holder type with a
 * picture view, looking that view up after the common fields, and, after the common data binding,
 * loading the image URL from ArticleViewUtils.getFirstTag into it.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.view.ShadowImageView;

/**
 *  [ 一张配图的文章的ItemView ]
 */
public final class OnePicArticleView extends CommonArticleView
{
    public OnePicArticleView(Context context)
    {
        super(context);
    }

    @Override
    protected final void inflateLayout()
    {
        LayoutInflater.from(context).inflate(R.layout.ra_view_template_one_pic, this);
    }

    @Override
    protected final BaseArticleHolder createHolder()
    {
        // Must be OnePicArticleHolder, since bindHolder and refreshData cast the tag to that type.
        return new OnePicArticleHolder();
    }

    @Override
    protected final void bindHolder(BaseArticleHolder baseHolder)
    {
        // Fills the common fields first; the picture field is the only one added here.
        super.bindHolder(baseHolder);
        OnePicArticleHolder holder = (OnePicArticleHolder) baseHolder;
        holder.picView = (ShadowImageView) findViewById(R.id.imgview_article_pic);
    }

    @Override
    protected final void refreshData()
    {
        // The common binding returns early on missing data without telling this method, so the
        // same checks are repeated below before the picture load.
        super.refreshData();
        OnePicArticleHolder holder = (OnePicArticleHolder) getTag();
        if (holder == null)
        {
            Logger.d("OnePicArticleView", "refreshDataInternal() while holder is null");
            return;
        }
        if (content == null || content.getArticleInfo() == null)
        {
            Logger.d("OnePicArticleView", "refreshDataInternal() content is null");
            return;
        }
        if (holder.picView != null)
        {
            // Only the first image is shown; the default rectangle drawable stands in while it
            // loads and if the load fails.
            String firstImageUrl = ArticleViewUtils.getFirstTag(content.getArticleInfo());
            // 显示第一张图
            RequestManagerWrapper.wrap(Glide.with(context))
                    .load(firstImageUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picView);
        }
    }
}
