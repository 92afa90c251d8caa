/*
 * A document list row that inflates its layout once. It keeps its children in an
 * ArticleDocViewHolder stored as the view's tag. Clicks on the root, the picture wrapper and the
 * action area go to an ArticleDocItemListener with the clicked view's id. bindDocument fills the
 * title, the category name and the played-percent label for a DocumentItem. showPlayState swaps
 * the play icon and the title colour for a play state and refreshes that label. enableSelectable
 * must precede bindDocument for the highlighted title to be used.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

public class ArticleDocItemView extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener {

    private ArticleDocItemListener listener;

    /**
     * Set by bindDocument even when null; clicks then pass null to the listener.
     */
    private DocumentItem document;

    /**
     * Set only by enableSelectable and never cleared in this class.
     */
    private boolean selectable;

    /**
     * 
     * @param context
     * @see LinearLayout#LinearLayout(Context)
     */
    public ArticleDocItemView(Context context) {
        this(context, null);
    }

    /**
     * 
     * @param context
     * @param attrs
     * @see LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public ArticleDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 
     * @param context
     * @param attrs
     * @param defStyle
     * @see LinearLayout#LinearLayout(Context, AttributeSet, int)
     */
    public ArticleDocItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化view
     * 
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_article_item, this);

        // The holder is stored with setTag so that bindDocument and showPlayState can reach
        // children without further lookups. Both log and return if the tag is missing.
        ArticleDocViewHolder holder = new ArticleDocViewHolder();
        holder.root = findViewById(R.id.fl_view_article_item_root);
        holder.textContent = (LinearLayout) findViewById(R.id.fl_layout_article_item_text_content);
        holder.title = (TextView) findViewById(R.id.fl_text_view_article_item_title);
        holder.category = (TextView) findViewById(R.id.fl_text_view_article_item_category);
        holder.readPercent = (TextView) findViewById(R.id.fl_text_view_article_item_read_percent);
        holder.articleContent =
                (LinearLayout) findViewById(R.id.fl_layout_article_item_article_content);
        holder.picWrapper =
                (FrameLayout) findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        holder.picView = (ImageView) findViewById(R.id.fl_img_view_article_item_article_pic);
        holder.actions = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_actions);
        holder.actionIcon = (ImageView) findViewById(R.id.fl_img_view_article_item_action);
        holder.divider = findViewById(R.id.fl_article_item_divider_line);

        // All three targets share onClick, and the listener tells them apart by view id.
        holder.picWrapper.setOnClickListener(this);
        holder.root.setOnClickListener(this);
        holder.actions.setOnClickListener(this);

        holder.root.setOnLongClickListener(this);

        SkinHelper.createBuilder(holder.title).addAttr("textHighlight", R.color.ra_color_main);
        setTag(holder);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v.getId(), document);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
     */
    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemLongClick(v.getId(), document);
            // Returning true consumes the long click, so Android fires no normal click after it.
            // Without a listener, false lets the click proceed.
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * 绑定文档数据并刷新显示
     * 
     */
    public final void bindDocument(DocumentItem article) {
        document = article;
        // A null document is stored, but nothing is redrawn, so the row keeps its previous text.
        if (article == null) {
            return;
        }

        ArticleDocViewHolder holder = (ArticleDocViewHolder) getTag();
        if (holder == null) {
            Logger.debug("ArticleItemView", "refreshData()| ho holder found");
            return;
        }

        TextView title = holder.title;

        ArticleInfo ai = MetaDataUtils.extractArticleInfo2(document.getMetaData());

        // The highlighted HTML title is used only when selectable and the metadata yields article
        // info. Otherwise the plain title is shown and the origin-text tag is cleared so that a
        // reused row does not keep an old one.
        if (selectable && ai != null) {
            ArticleViewUtils.applyThemeColor(ai);

            ArticleViewUtils.setTextOrHide(title, Html.fromHtml(ai.getHighlightTitle()));
            title.setTag(R.id.origin_text_tag, ai.getOriginTitle());
        }
        else {
            title.setTag(R.id.origin_text_tag, null);
            UiUtils.setTextOrHide(holder.title, document.getTitle());
        }

        // The first set that contains the document names its category. With no sets, a fixed
        // unclassified label is shown.
        List<DocumentSet> categories =
                DocumentListController.getInstance().getDocumentSets(document.getOriginId());
        if (CollectionUtils.isEmpty(categories)) {
            holder.category.setText("未分类");
        }
        else {
            holder.category.setText(categories.get(0).getName());
        }
        // State 3 is passed, so an unplayed document shows an empty label rather than 0%.
        updateReadPercent(holder, 3);
    }

    /**
     * Builds the played label from the stored progress using exact comparisons. At 0 it shows
     * 已播0%, or for state 3 an empty label in the supplement colour. At exactly 1 it shows 已播完.
     * Otherwise it rounds progress*100+0.5: for example, 0.424 gives 42.9, which rounds to 43 and
     * shows 已播43%.
     */
    private void updateReadPercent(ArticleDocViewHolder holder, int state) {
        int color = R.color.ra_color_main;

        double progress =
                MetaDataUpdateHelper.getInstance().getDouble(document.getOriginId());
        String str;
        if (0.0 == progress) {
            if (3 != state) {
                str = "已播0%";
            }
            else {
                str = "";
                color = R.color.ra_color_content_supplement;
            }
        }
        else if (1.0 == progress) {
            str = "已播完";
            color = R.color.ra_color_content_supplement;
        }
        else {
            str = "已播"
                    + ((int) Math.round(progress * 100.0 + 0.5)) + "%";
        }

        UiUtils.setTextOrHide(holder.readPercent, str);

        SkinHelper.createBuilder(holder.readPercent).addAttr("textColor", color).apply(false);
    }

    /**
     * 按照播放操作状态展示view
     * 
     */
    public final void showPlayState(int state) {
        ArticleDocViewHolder holder = (ArticleDocViewHolder) getTag();
        if (holder == null) {
            Logger.debug("ArticleItemView", "refreshData()| ho holder found");
            return;
        }

        int id = R.drawable.ra_btn_state_list_play;

        boolean animate = false;

        int color = R.color.ra_color_title;

        // document is dereferenced here, so a non-null bindDocument must come before
        // showPlayState.
        Logger.debug("ArticleItemView", "showPlayState()| document= " + document.getTitle()
                + " state= " + state);
        // State 2 shows the play icon in the main colour, state 1 the playing animation in the
        // main colour, and any other value the play icon in the title colour.
        switch (state) {
            case 2: {
                id = R.drawable.ra_btn_state_list_play;
                color = R.color.ra_color_main;
                break;
            }
            case 1: {
                id = R.drawable.ra_animation_state_list_item_playing;
                animate = true;
                color = R.color.ra_color_main;
                break;
            }
            default: {
                id = R.drawable.ra_btn_state_list_play;
                color = R.color.ra_color_title;
                break;
            }
        }

        SkinHelper.createBuilder(holder.picView).addAttr("src", id).apply(false);

        // The cast to AnimationDrawable happens only in state 1, after the animated drawable has
        // been applied as src.
        if (animate) {
            // 显示动画
            final AnimationDrawable loadingAnim = (AnimationDrawable) holder.picView.getDrawable();
            loadingAnim.start();
        }
        SkinHelper.createBuilder(holder.title).addAttr("textColor", color).apply(false);

        // The same state is passed on, so state 3 leaves a zero progress blank.
        updateReadPercent(holder, state);
    }

    /**
     * 获取当前绑定的文档
     * 
     * @return
     */
    public final DocumentItem getDocument() {
        return document;
    }

    /**
     * 启用高亮标题显示
     * 
     */
    public final void enableSelectable() {
        this.selectable = true;
    }

    public final void setListener(ArticleDocItemListener listener) {
        this.listener = listener;
    }
}
