/*
 * Article row of the day-listen list. bindArticle fills in the title, source, formatted duration
 * and cover image. showPlayState restyles the row through skin attributes for play states 1 and 2
 * versus any other, then shows read progress stored under the article's TTS or audio key. Taps on
 * the root and the play area go to a click listener created with this view. That listener can
 * reach the bound article and the action callback the adapter sets through setActionListener.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;

import java.math.BigDecimal;

public class DayListenArticleView extends LinearLayout {

    private LinearLayout itemRoot;
    private FrameLayout playPart;
    private ImageView picImage;
    private ImageView playPicImage;
    private TextView titleText;
    private TextView timeText;
    private TextView sourceText;
    private ImageView timeIcon;

    private TextView progressText;

    /**
     * Package-private so the click listener can read it. It is also what refreshItems repaints
     * from.
     */
    ArticleInfo article;
    private OnClickListener clickListener = new DayListenArticleClickListener(this);
    DayListenArticleActionCallback actionListener;

    public DayListenArticleView(Context context) {
        this(context, null);
    }

    public DayListenArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article, this);
        itemRoot = (LinearLayout) findViewById(R.id.day_listen_article_item_root);
        playPart = (FrameLayout) findViewById(R.id.day_listen_article_item_play_part);
        picImage = (ImageView) findViewById(R.id.day_listen_article_item_pic);
        playPicImage = (ImageView) findViewById(R.id.day_listen_article_item_pic_play);
        titleText = (TextView) findViewById(R.id.day_listen_article_item_title_textview);
        timeText = (TextView) findViewById(R.id.day_listen_article_item_time_textview);
        timeIcon = (ImageView) findViewById(R.id.day_listen_article_item_time_imageview);
        sourceText = (TextView) findViewById(R.id.day_listen_article_item_source_textview);
        progressText = (TextView) findViewById(R.id.day_listen_article_item_read_progress);

        itemRoot.setOnClickListener(clickListener);
        playPart.setOnClickListener(clickListener);
    }

    /**
     * A null article keeps the previous binding, which matters for recycled rows.
     */
    public final void bindArticle(ArticleInfo article) {
        if (null == article) {
            return;
        }
        this.article = article;
        if (null == article) {
            return;
        }
        titleText.setText(article.getTitle());
        sourceText.setText(article.getSourceName());

        long articleTime = article.getDuration();
        String time = "00:00";
        // The duration is turned into an int number of seconds through a BigDecimal string.
        int convertTime = Integer.valueOf((new BigDecimal(articleTime)).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        // Fields are padded to two digits. For example, 45 gives "00:45", 75 gives "01:15" and
        // 3725 gives "01:02:05". A value of 0 or less, or of 99 hours or more, keeps "00:00".
        if (convertTime > 0 && convertTime < 60) {
            time = "00:" + (convertTime >= 10 ? convertTime : ("0" + convertTime));
        } else if (convertTime >= 60 && convertTime < 60 * 60) {
            time = (convertTime / 60 >= 10 ? convertTime / 60 : ("0" + convertTime / 60)) + ":" + (convertTime % 60 >= 10 ? convertTime % 60 : ("0" + convertTime % 60));
        } else if (convertTime >= 60 * 60 && convertTime < 99 * 60 * 60) {
            time = (convertTime / (60 * 60) >= 10 ? convertTime / (60 * 60) : ("0" + convertTime / (60 * 60))) + ":"
                    + (convertTime % (60 * 60) / 60 >= 10 ? convertTime % (60 * 60) / 60 : ("0" + convertTime % (60 * 60) / 60)) + ":"
                    + (convertTime % 60 >= 10 ? convertTime % 60 : ("0" + convertTime % 60));
        }
        timeText.setText(time);

        //设置图片
        String imageUrl = ArticleViewUtils.getFirstTag(article);
        // The first tag of the article is used as the image URL, with the same drawable shown as
        // placeholder and on error.
        RequestManagerWrapper.wrap(Glide.with(getContext())).load(imageUrl)
                .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                .error(R.drawable.ra_btn_fg_rectangle_default).into(picImage);
    }

    public final ArticleInfo getArticle() {
        return this.article;
    }

    /**
     * Needs bindArticle to have run first; otherwise it only logs.
     */
    public final void showPlayState(int playState) {
        if (null == article) {
            Logging.logE("DayListenArticleView", "showPlayState()| article info is null");
            return;
        }

        // These defaults match the default case below. Only the default case changes
        // progressColor.
        int backgroundDrawable = R.drawable.ra_bg_day_listen_article_item;
        int titleColor = R.color.color_white_text;
        int sourceColor = R.color.translucent_white_c0;
        int timeColor = R.color.translucent_white_c0;
        int timeDrawable = R.drawable.ra_ic_day_listen_article_time_nor;
        int playBottomDrawable = R.drawable.ra_btn_fg_list_playing_article;
        int progressColor = R.color.ra_color_content_supplement;

        boolean isAnim = false;
        switch (playState) {
            case 1:
                backgroundDrawable = R.drawable.ra_bg_day_listen_article_item_press;
                isAnim = true;
                titleColor = R.color.ra_color_main;
                sourceColor = R.color.ra_color_content_supplement;
                timeColor = R.color.ra_color_content_supplement;
                timeDrawable = R.drawable.ra_ic_day_listen_article_time_press;
                playBottomDrawable = R.drawable.ra_animation_state_transparent_list_item_playing;

                break;
            case 2:
                backgroundDrawable = R.drawable.ra_bg_day_listen_article_item_press;
                titleColor = R.color.ra_color_main;
                sourceColor = R.color.ra_color_content_supplement;
                timeColor = R.color.ra_color_content_supplement;
                timeDrawable = R.drawable.ra_ic_day_listen_article_time_press;
                playBottomDrawable = R.drawable.ra_btn_fg_list_playing_article;
                break;
            default:
                backgroundDrawable = R.drawable.ra_bg_day_listen_article_item;
                titleColor = R.color.color_white_text;
                sourceColor = R.color.translucent_white_c0;
                timeColor = R.color.translucent_white_c0;
                timeDrawable = R.drawable.ra_ic_day_listen_article_time_nor;
                playBottomDrawable = R.drawable.ra_btn_fg_list_playing_article;
                progressColor = R.color.translucent_white_c0;
                break;
        }
        SkinHelper.createBuilder(playPicImage).addAttr("src", playBottomDrawable).apply(false);
        SkinHelper.createBuilder(titleText).addAttr("textColor", titleColor).apply(false);
        SkinHelper.createBuilder(timeIcon).addAttr("src", timeDrawable).apply(false);
        SkinHelper.createBuilder(timeText).addAttr("textColor", timeColor).apply(false);
        SkinHelper.createBuilder(sourceText).addAttr("textColor", sourceColor).apply(false);
        SkinHelper.createBuilder(progressText).addAttr("textColor", progressColor).apply(false);
        SkinHelper.createBuilder(itemRoot)
                .addAttr("background", backgroundDrawable).apply(false);
        // The animation is started only after the src attribute is applied. The cast expects the
        // drawable set for state 1 to be an AnimationDrawable.
        if (isAnim) {
            AnimationDrawable animationDrawable = (AnimationDrawable) playPicImage.getDrawable();
            animationDrawable.start();
        }

        if (null != article) {
            // The key choice matches the TTS/audio choice in the adapter's playlists, so the
            // stored progress is read from the same origin.
            String origin = ItemConverter.isEnabled(article) ? OriginKeyUtils
                    .generateTtsKey(article) : OriginKeyUtils.generateAudioKey(article);
            double progress = MetaDataUpdateHelper.getInstance().getDouble(origin);
            String text = "";
            // A progress of 0 shows "已播0%", except in state 3, where an empty string is passed
            // instead. A progress of 1.0 shows "已播完".
            if (0.0 == progress) {
                if (3 != playState)
                    text = "已播0%";
            } else if (1.0 == progress) {
                text = "已播完";
            } else {
                // 0.5 is added before rounding. For example, 0.423 gives 42.3 + 0.5 = 42.8, which
                // rounds to "已播43%".
                text = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
            }
            UiUtils.setTextOrHide(progressText, text);
        }
    }

    public final void setActionListener(DayListenArticleActionCallback actionListener) {
        this.actionListener = actionListener;
    }
}
