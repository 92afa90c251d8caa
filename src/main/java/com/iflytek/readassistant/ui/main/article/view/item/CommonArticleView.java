/*
 * Shared article row that binds one ContentItem's article to title, source, subscription, play and
 * progress views. initViews, run from the constructor, stores a CommonArticleHolder as the tag;
 * refreshData reads it together with the ShowViewConfig to decide what is shown, and wires one
 * click listener to the row, the subscribe part and both buttons. updatePlayState and
 * updateAddListState are separate entry points that restyle the title, play icon, progress text,
 * listener count and add-to-list button through SkinHelper.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;

/**
 * [ 文章ItemView的公共部分 ]
 */
public class CommonArticleView extends BaseArticleView
{
    /**
     * Null is allowed and acts like every switch off: plain title, and hidden source, subscribe
     * part and listener count.
     */
    protected ShowViewConfig config;

    public CommonArticleView(Context context)
    {
        super(context);
        // Runs the template in BaseArticleView, so a subclass's inflateLayout and bindHolder run
        // before its own constructor body.
        initViews();
    }

    /**
     * Do nothing, should be overridden by subclass
     */
    @Override
    protected void inflateLayout()
    {
    }

    @Override
    protected BaseArticleHolder createHolder()
    {
        // Subclasses with extra views return a subtype here, since every cast of the tag in this
        // class expects a CommonArticleHolder.
        return new CommonArticleHolder();
    }

    @Override
    protected void bindHolder(BaseArticleHolder baseHolder)
    {
        CommonArticleHolder holder = (CommonArticleHolder) baseHolder;
        // refreshData and updatePlayState use most of these fields directly, so a subclass layout
        // needs those ids; hintPart and actionPart are only stored.
        holder.titleView = (TextView) findViewById(R.id.txtview_article_title);
        //设置标题高亮颜色
        SkinHelper.createBuilder(holder.titleView)
                .addAttr("textHighlight", R.color.ra_color_main);
        holder.hintPart = findViewById(R.id.layout_hint_part);
        holder.subscribePart = findViewById(R.id.layout_subscribe_part);
        holder.subscribeIcon = (ImageView) findViewById(R.id.imgview_subscribe_icon);
        holder.subscribeNameView = (TextView) findViewById(R.id.txtview_subscribe_name);
        holder.sourceView = (TextView) findViewById(R.id.txtview_source);
        holder.broadcastCountView = (TextView) findViewById(R.id.broadcast_count);
        holder.readProgressView = (TextView) findViewById(R.id.txtview_read_progress);
        holder.actionPart = findViewById(R.id.layout_action_part);
        holder.playButton = (ImageView) findViewById(R.id.btn_play);
        holder.addToListButton = (ImageView) findViewById(R.id.btn_add_to_list);
    }

    @Override
    protected void refreshData()
    {
        // These three guards let setContent be called with null content, an article-less item or
        // before initViews; each just logs and leaves the views as they were.
        if (content == null)
        {
            Logger.d("CommonContentView", "refreshCommonData()| content is null");
            return;
        }
        ArticleInfo article = content.getArticleInfo();
        if (article == null)
        {
            Logger.d("CommonContentView", "refreshCommonData()| article info is null");
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null)
        {
            Logger.d("CommonContentView", "refreshCommonData()| holder is null");
            return;
        }
        TextView titleTextView = holder.titleView;
        // Highlight mode shows the HTML highlight title and keeps the plain original title under
        // origin_text_tag; plain mode clears that tag so a view rebound to another item drops the
        // old one.
        if (null != config && config.isShowTitleHighLight())
        {
            ArticleViewUtils.applyThemeColor(article);
            ArticleViewUtils.setTextOrHide(titleTextView, Html.fromHtml(article.getHighlightTitle()));
            titleTextView.setTag(R.id.origin_text_tag, article.getOriginTitle());

        } else
        {
            titleTextView.setTag(R.id.origin_text_tag, null);
            ArticleViewUtils.setTextOrHide(titleTextView, article.getTitle());

        }
        // With subscription info the source and subscribe part follow the config; without it both
        // are hidden and the icon is reset to the default drawable.
        SubscribeInfo subscribeInfo = article.getSubscribeInfo();
        if (subscribeInfo != null)
        {
            // 文章原始来源
            if (null != config && config.isShowSourceName())
            {
                String sourceText = subscribeInfo.getShowName();
                ArticleViewUtils.setTextOrHide(holder.sourceView, sourceText);
            } else
            {
                holder.sourceView.setVisibility(View.GONE);
            }
            // 显示 头像+订阅名称
            if (null != config && config.isShowSubscribeInfo())
            {
                holder.subscribePart.setVisibility(View.VISIBLE);
                ArticleViewUtils.setTextOrHide(holder.subscribeNameView, subscribeInfo.getShowName());
                // Avatar load: the default round drawable shows while loading and on error, the
                // source data is cached on disk, and the image goes through
                // RoundImageTransformation.
                RequestManagerWrapper.wrap(Glide.with(context))
                        .load(subscribeInfo.getImageUrl())
                        .placeholder(R.drawable.ra_btn_fg_round_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new BitmapTransformation[]{new RoundImageTransformation(getContext())})
                        .error(R.drawable.ra_btn_fg_round_default)
                        .into(holder.subscribeIcon);
            } else
            {
                holder.subscribePart.setVisibility(View.GONE);
            }
        } else
        {
            String sourceText = null;
            // 非订阅文章，显示文章的原始来源
            if (null != config && config.isShowSourceName())
            {
                sourceText = article.getSourceName();
            }
            ArticleViewUtils.setTextOrHide(holder.sourceView, sourceText);
            holder.sourceView.setVisibility(View.GONE);
            // 显示默认头像
            RequestManagerWrapper.wrap(Glide.with(context))
                    .load(Integer.valueOf(R.drawable.ra_btn_fg_round_default))
                    .transform(new BitmapTransformation[]{new RoundImageTransformation(getContext())})
                    .error(R.drawable.ra_btn_fg_round_default)
                    .into(holder.subscribeIcon);
            holder.subscribePart.setVisibility(View.GONE);
        }

        // Runs after the branches above so this switch wins: it shows the source view with the
        // article's own source name even when they hid it.
        if (null != config && config.isShowArticleSourceName())
        {
            holder.sourceView.setVisibility(View.VISIBLE);
            String sourceText = article.getSourceName();
            ArticleViewUtils.setTextOrHide(holder.sourceView, sourceText);
        }

        // A new listener is made on each refresh so clicks report the article bound now, not one
        // from an earlier setContent.
        CommonArticleClickListener clickListener = new CommonArticleClickListener(this, article);
        holder.subscribePart.setOnClickListener(clickListener);
        holder.layoutRoot.setOnClickListener(clickListener);
        holder.playButton.setOnClickListener(clickListener);
        holder.addToListButton.setOnClickListener(clickListener);

        // Only visibility is set here; the listener count text is written by updatePlayState.
        if (null != config && config.isShowExtraInfo())
        {
            holder.broadcastCountView.setVisibility(VISIBLE);
        } else
        {
            holder.broadcastCountView.setVisibility(GONE);
        }
    }

    public final void setConfig(ShowViewConfig config)
    {
        // Only source and subscribe visibility change at once; the other switches are read on the
        // next refreshData.
        this.config = config;
        if (this.config != null)
        {
            // Before initViews there is no holder, so the config is kept but nothing is shown yet.
            CommonArticleHolder holder = (CommonArticleHolder) getTag();
            if (holder == null)
            {
                Logger.d("CommonContentView", "showViewByConfig()| holder is null");
                return;
            }
            holder.sourceView.setVisibility(this.config.isShowSourceName() ? View.VISIBLE : View.GONE);
            holder.subscribePart.setVisibility(this.config.isShowSubscribeInfo() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * playState 1 shows the animated playing icon with a main-colored title, 2 the static play
     * icon with a main-colored title, and any other value the static icon with the normal title
     * color; 3 also changes the zero-progress text.
     */
    public final void updatePlayState(int playState)
    {
        if (content == null)
        {
            Logger.d("CommonContentView", "updateItemPlayState()| content is null");
            return;
        }
        if (content.getArticleInfo() == null)
        {
            Logger.d("CommonContentView", "updateItemPlayState()| article info is null");
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null)
        {
            Logger.d("CommonContentView", "holder is null " + this);
            return;
        }
        TextView titleTextView = holder.titleView;
        ImageView btnPlay = holder.playButton;

        int iconResId;
        boolean startAnim;
        int textColorResId;
        switch (playState)
        {
            case 1:
                iconResId = R.drawable.ra_animation_state_article_item_playing;
                textColorResId = R.color.ra_color_main;
                startAnim = true;
                break;

            case 2:
                iconResId = R.drawable.ra_btn_fg_list_play_article;
                textColorResId = R.color.ra_color_main;
                startAnim = false;
                break;

            default:
                iconResId = R.drawable.ra_btn_fg_list_play_article;
                textColorResId = R.color.ra_color_title;
                startAnim = false;
                break;
        }


        if (content != null)
        {
            ArticleInfo info = content.getArticleInfo();
            if (info != null)
            {
                // Progress and the played flag are both looked up under this key generated from
                // the article.
                String key = OriginKeyUtils.generateTtsKey(info);
                TextView playProgress = holder.readProgressView;
                String text;
                int color;
                double percent = MetaDataUpdateHelper.getInstance().getDouble(key);
                // 进度为0且状态不为3时，也显示已播0%
                if (0 == percent)
                {
                    if (3 != playState)
                    {
                        text = "已播0%";
                        color = R.color.ra_color_main;
                    } else
                    {
                        text = "";
                        color = R.color.ra_color_content_supplement;
                    }
                } else if (1 == percent)
                {
                    // Exactly 1 counts as finished and uses the supplementary color.
                    text = "已播完";
                    color = R.color.ra_color_content_supplement;
                } else
                {
                    // 0.421 gives 42.1 + 0.5 = 42.6, which Math.round turns into 43, so the label
                    // reads 已播43%.
                    text = "已播" + (int) Math.round(percent * 100D + 0.5D) + "%";
                    color = R.color.ra_color_main;
                }
                UiUtils.setTextOrHide(playProgress, text);
                SkinHelper.createBuilder(playProgress)
                        .addAttr("textColor", color)
                        .apply(false);

                // A true played flag adds one to the article's count: a count of 9 with the flag
                // set shows the formatted 10 followed by 人听过.
                boolean isPlayed = MetaDataUpdateHelper.getInstance().getBoolean(key);
                int boradcastCount = info.getBroadcastCount();
                if (isPlayed)
                {
                    boradcastCount += 1;
                }
                int broadCount = boradcastCount;
                if (broadCount > 0)
                {
                    String broadCountText = ArticleViewUtils.formatCount(broadCount, "0");
                    holder.broadcastCountView.setText(broadCountText + "人听过");
                } else
                {
                    // A zero or negative total hides the view; it becomes visible again only
                    // through refreshData with showExtraInfo on.
                    holder.broadcastCountView.setVisibility(View.GONE);
                }
            }
        }
        SkinHelper.createBuilder(titleTextView)
                .addAttr("textColor", textColorResId)
                .apply(false);
        SkinHelper.createBuilder(btnPlay)
                .addAttr("src", iconResId)
                .apply(false);
        if (startAnim)
        {
            // The cast holds only for state 1, whose icon resource must be an AnimationDrawable;
            // startAnim is false in every other case.
            AnimationDrawable animationDrawable = (AnimationDrawable) btnPlay.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Does nothing without content; otherwise marks the add button selected when the article is in
     * the list and reapplies skin attributes to the whole row with apply(true).
     */
    public final void updateAddListState(boolean isInList)
    {
        if (content == null)
        {
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null)
        {
            Logger.d("CommonContentView", "refreshAddListBtnState()| holder is null " + this);
            return;
        }
        holder.addToListButton.setSelected(isInList);
        //更新换肤控件状态
        SkinHelper.createBuilder(this)
                .apply(true);
    }
}
