/*
 * One row of the related-article list. It inflates the row layout and fills the title, picture,
 * source name and listen count from the ArticleInfo passed to the constructor. With a null article
 * the inflated views keep their layout defaults. RelatedArticleView builds one row per article,
 * and this class has no way to bind a row again.
 */
package com.iflytek.readassistant.ui.article.related;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.view.ShadowImageView;

/**
 * 相关推荐Item View
 *
 */
final class RelatedArticleItemView extends FrameLayout {

    /**
     * The list view that created this row.
     */
    final RelatedArticleView articleView;

    private TextView titleView;

    private ShadowImageView picView;

    private TextView sourceView;

    private TextView broadcastCountView;

    public RelatedArticleItemView(RelatedArticleView articleView, Context context,
                                  ArticleInfo articleInfo) {
        super(context);

        this.articleView = articleView;

        LayoutInflater.from(context).inflate(R.layout.ra_view_related_article_item, this);

        // initialize view
        titleView = (TextView) findViewById(R.id.related_article_item_txtview_article_title);
        // The picture view is a ShadowImageView, so it is cast to that type rather than to
        // ImageView.
        picView = (ShadowImageView) findViewById(R.id.related_article_item_imgview_article_pic);
        sourceView = (TextView) findViewById(R.id.related_article_item_txtview_source);
        broadcastCountView = (TextView) findViewById(R.id.related_article_item_broadcast_count);
        // 初始化 view。
        if (articleInfo != null) {
            titleView.setText(articleInfo.getTitle());
            // 模板为 "0" 时，隐藏图片。
            picView.setVisibility("0".equals(articleInfo.getTemplate())
                    ? View.GONE : View.VISIBLE);
            // The image load runs whether or not the template check above hid the picture.
            String imgUrl = ArticleViewUtils.getFirstTag(articleInfo);
            RequestManagerWrapper.wrap(Glide.with(getContext())).load(imgUrl)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(picView);

            // set source
            ArticleViewUtils.setTextOrHide(sourceView, articleInfo.getSourceName());

            // 设置播放次数显示
            int listenCount = articleInfo.getBroadcastCount();
            // A count of zero or less hides the label; a positive count is formatted by
            // ArticleViewUtils.formatCount and followed by the suffix "人听过".
            if (listenCount > 0) {
                String count = ArticleViewUtils.formatCount(listenCount, "0");
                broadcastCountView.setText(count + "人听过");
            } else {
                // Only the hidden case changes visibility, so the positive case relies on the
                // layout's default visibility.
                broadcastCountView.setVisibility(View.GONE);
            }
        }
    }
}
