/*
 * Shows one column article as a tappable row whose title and play icon follow the article's
 * playback state. setArticle stores the article and shows its title. Taps on the play area or the
 * title go to one shared click listener built around this view. refreshPlayState later looks up
 * the state for the stored article and restyles the icon and text colour through SkinHelper.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 首页栏目文章类
 */
public class ColumnArticleItemView extends LinearLayout{

    private ImageView playIcon;

    private TextView titleView;

    private View playWrapper;

    /**
     * Package-private so the click listener built around this view can read the current article;
     * stays null until setArticle receives a non-null value.
     */
    ArticleInfo article;

    /**
     * Java runs field initializers before the constructor body, so this listener already exists
     * when the constructor attaches it to the play area and the title.
     */
    private OnClickListener clickListener = new ColumnArticleItemClickListener(this);

    /**
     * Package-private receiver set through setListener; null until that call.
     */
    ColumnArticleItemListener listener;

    public ColumnArticleItemView(Context context) {
        this(context, null);
    }

    public ColumnArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_column_article_item, this);

        playWrapper = findViewById(R.id.layout_column_article_item_play_wrapper);
        playIcon = (ImageView) findViewById(R.id.imgview_column_article_item_play);
        titleView = (TextView) findViewById(R.id.txtview_column_article_item_title);

        playWrapper.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
    }

    public final void setArticle(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            // A null article is ignored, so the previous article and its title stay in place.
            return;
        }
        this.article = articleInfo;
        titleView.setText(articleInfo.getTitle());
    }

    /**
     * 设置文章点击事件监听器
     */
    public final void setListener(ColumnArticleItemListener itemListener) {
        this.listener = itemListener;
    }

    /**
     * 刷新播放状态
     */
    public final void refreshPlayState() {
        int iconRes = R.drawable.ra_btn_state_list_play;
        boolean isPlaying = false;
        int textColor = R.color.ra_color_main;
        // The enabled check picks the key form: the TTS key for an enabled article, otherwise the
        // audio key. ColumnView uses the same check to choose TTS or audio metadata for the
        // playlist.
        final String originKey = ItemConverter.isEnabled(article) ?
                OriginKeyUtils.generateTtsKey(article)
                : OriginKeyUtils.generateAudioKey(article);
        int playState = DocumentUtil.getPlayState(originKey);
        // State 1 swaps in the animated icon and marks it to start. State 2 keeps the static icon
        // and the main colour. Any other value keeps the static icon but switches the text to the
        // title colour.
        switch (playState) {
            case 1:
                // 正在播放：显示播放动画
                isPlaying = true;
                iconRes = R.drawable.ra_animation_state_list_item_playing;
                break;
            case 2:
                // 保持主色，不播放动画
                break;
            default:
                textColor = R.color.ra_color_title;
                break;
        }
        // 播放状态图标
        SkinHelper.createBuilder(playIcon)
                .addAttr("src", iconRes)
                .apply(false);
        // Runs only in state 1, after the skin pass has set the animated icon; the cast relies on
        // that drawable being an AnimationDrawable.
        if (isPlaying) {
            ((AnimationDrawable) playIcon.getDrawable()).start();
        }
        // 文字颜色
        SkinHelper.createBuilder(titleView)
                .addAttr("textColor", textColor)
                .apply(false);
    }
}
