/*
 * List row for one shared-article card. It shows the title, a cover image or first-letter
 * fallback, share and listen counts, and an expandable panel of per-channel share details. bind
 * copies a ShareCardInfo onto the views and rebuilds the click listeners. The card itself carries
 * the panel's open, loading and loaded state, so a rebound row restores it from the card.
 * toggleDetails opens or closes the panel, rendering loaded shares or starting loadDetails, whose
 * request callback receives both the card and this row.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.share2.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.share.ShareInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;

public class UserShareArticleItemView extends LinearLayout {
    private Context context;
    /**
     * Starts true; while true, bind shows the expand flag and restores the panel from the card,
     * and once expand sets it false, bind hides the flag and every detail area.
     */
    boolean expanded = true;
    /**
     * Card last bound. Its hidden flag is true while the panel is open, its selected flag is set
     * when a detail load starts, and a null getShares means no details are held yet.
     */
    ShareCardInfo shareInfo;
    ContentItemClickListener<ShareCardInfo> contentCallback;
    private GetUserShareArticleDetailRequestHelper loader;
    /**
     * Optional; notifyAdapter does nothing while it is null.
     */
    DataSetChangeListener adapter;

    private View rootView;
    private ImageView playStateView;
    private TextView firstWordView;
    private TextView titleView;
    private TextView shareCountView;
    private TextView listenCountView;
    private LinearLayout detailRoot;
    View loadingArea;
    TextView loadingText;
    private View shareCountArea;
    ImageView expandedFlag;
    View shareDetailArea;
    private View showAllView;
    private View divider;
    private View dividerLine;

    // 展开或收起分享明细，未加载过明细时发起加载
    static void toggleDetails(UserShareArticleItemView view) {
        // Here the card's hidden flag is the open state. Trace a closed card with no shares and no
        // load started: the first call sets hidden, selects the flag, shows the loading area and
        // calls loadDetails. A second call closes both areas. A third call before any shares are
        // stored finds selected set and only shows the loading text, sending no second request.
        if (view.shareInfo.isHidden()) {
            view.shareDetailArea.setVisibility(View.GONE);
            view.loadingArea.setVisibility(View.GONE);
            view.shareInfo.setHidden(false);
            view.expandedFlag.setSelected(false);
        } else {
            view.shareInfo.setHidden(true);
            view.expandedFlag.setSelected(true);
            if (view.shareInfo.getShares() != null) {
                view.loadingArea.setVisibility(View.GONE);
                view.shareDetailArea.setVisibility(View.VISIBLE);
                view.renderDetails();
            } else {
                view.shareDetailArea.setVisibility(View.GONE);
                view.loadingArea.setVisibility(View.VISIBLE);
                if (!view.shareInfo.isSelected()) {
                    view.loadDetails();
                } else {
                    // The tag is cleared whenever loading text is shown; bind stores the failure
                    // message in it instead.
                    view.loadingText.setTag(R.id.origin_text_tag, null);
                    view.loadingText.setText("正在加载...");
                }
            }
        }
    }

    static void notifyAdapter(UserShareArticleItemView view) {
        if (view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }
    }

    public UserShareArticleItemView(Context context) {
        this(context, null);
    }

    public UserShareArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserShareArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view, so the lookups below search the row's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_user_share_article_item, this);
        rootView = findViewById(R.id.layout_root);
        playStateView = (ImageView) findViewById(R.id.imgview_article_play_state);
        firstWordView = (TextView) findViewById(R.id.textview_article_frist_word);
        titleView = (TextView) findViewById(R.id.article_title_textview);
        shareCountView = (TextView) findViewById(R.id.user_share_article_info_share_count_textview);
        listenCountView = (TextView) findViewById(R.id.user_share_article_info_listen_count_textview);
        detailRoot = (LinearLayout) findViewById(R.id.share_detail_root);
        loadingArea = findViewById(R.id.loading_area);
        loadingText = (TextView) findViewById(R.id.loading_text);
        shareCountArea = findViewById(R.id.share_count_area);
        expandedFlag = (ImageView) findViewById(R.id.imgview_expanded_flag);
        shareDetailArea = findViewById(R.id.share_detail_area);
        showAllView = findViewById(R.id.show_all_detail);
        divider = findViewById(R.id.divider);
        dividerLine = findViewById(R.id.fl_article_item_divider_line);
    }

    public final void setContentCallback(ContentItemClickListener<ShareCardInfo> callback) {
        contentCallback = callback;
    }

    public final void bind(ShareCardInfo data) {
        // A null card is ignored, and the row keeps showing whatever card it had before.
        if (data == null) {
            return;
        }
        shareInfo = data;
        ArticleInfo articleInfo = shareInfo.getArticleInfo();
        // Without article info the title view keeps its previous text.
        if (articleInfo != null) {
            titleView.setText(articleInfo.getTitle());
        }
        String listenCountStr = ArticleViewUtils.formatCount(shareInfo.getUv(), "0");
        listenCountView.setText("共" + listenCountStr + "人收听");
        String imgUrl = ArticleViewUtils.getFirstTag(articleInfo);
        // With no cover URL, the trimmed title's first character stands in: a title of "  Hello"
        // shows "H", and a blank or missing title shows nothing.
        if (CommonUtils.isCharSequenceEmpty(imgUrl)) {
            String firstText = "";
            if (articleInfo != null && !CommonUtils.isCharSequenceEmpty(articleInfo.getTitle())
                    && !CommonUtils.isCharSequenceEmpty(articleInfo.getTitle().trim())) {
                firstText = articleInfo.getTitle().trim().substring(0, 1);
            }
            firstWordView.setText(firstText);
            firstWordView.setVisibility(VISIBLE);
        } else {
            firstWordView.setVisibility(GONE);
        }
        int defaultDrawableResId = R.drawable.ra_imageview_bg_share_article_default;
        if (CommonUtils.isCharSequenceEmpty(imgUrl) && articleInfo != null) {
            String tempTitle = articleInfo.getTitle();
            // The placeholder alternates by title hash parity: "A" hashes to 65, odd, giving
            // default_2, while "B" hashes to 66, giving default_1. A negative odd hash leaves
            // remainder -1 and also gives default_2, and an empty title counts as 0.
            if ((!CommonUtils.isCharSequenceEmpty(tempTitle) ? tempTitle.hashCode() : 0) % 2 == 0) {
                defaultDrawableResId = R.drawable.ra_ic_bg_share_article_default_1;
            } else {
                defaultDrawableResId = R.drawable.ra_ic_bg_share_article_default_2;
            }
        }
        // The placeholder also serves as the error image, so a failed load still shows a
        // background.
        RequestManagerWrapper.wrap(Glide.with(context))
                .load(imgUrl)
                .placeholder(defaultDrawableResId)
                .error(defaultDrawableResId)
                .into(playStateView);
        rootView.setOnClickListener(new ArticleItemClickListener(this));
        shareCountView.setText("分享了" + shareInfo.getShareCount() + "次");
        shareCountArea.setOnClickListener(new ArticleItemStatClickListener(this));
        loadingArea.setOnClickListener(new ArticleItemExpandClickListener(this));
        showAllView.setOnClickListener(new ArticleItemOpenDetailClickListener(this));
        // Each branch first clears the panel so a rebound row drops the previous card's detail
        // views.
        if (expanded) {
            shareDetailArea.setVisibility(View.GONE);
            detailRoot.removeAllViews();
            loadingArea.setVisibility(View.GONE);
            expandedFlag.setVisibility(View.VISIBLE);
            // An open card is restored from its state: held shares are rendered. Otherwise a
            // started load shows the loading text, and with no load marked the row shows a failure
            // message chosen by current connectivity.
            if (shareInfo.isHidden()) {
                expandedFlag.setSelected(true);
                if (shareInfo.getShares() != null) {
                    loadingArea.setVisibility(View.GONE);
                    shareDetailArea.setVisibility(View.VISIBLE);
                    renderDetails();
                } else {
                    shareDetailArea.setVisibility(View.GONE);
                    loadingArea.setVisibility(View.VISIBLE);
                    if (shareInfo.isSelected()) {
                        loadingText.setTag(R.id.origin_text_tag, null);
                        loadingText.setText("正在加载...");
                    } else {
                        String text = "获取数据失败，请稍后重试";
                        if (!NetworkUtils.isNetworkConnected()) {
                            text = "网络未连接";
                        }
                        // The failure text is stored in the tag, with the main color registered as
                        // its skin highlight attribute.
                        loadingText.setTag(R.id.origin_text_tag, text);
                        SkinHelper.createBuilder(loadingText)
                                .addAttr("textHighlight", R.color.ra_color_main)
                                .apply(false);
                    }
                }
            } else {
                expandedFlag.setSelected(false);
            }
        } else {
            shareDetailArea.setVisibility(View.GONE);
            detailRoot.removeAllViews();
            loadingArea.setVisibility(View.GONE);
            expandedFlag.setVisibility(View.GONE);
        }
    }

    final void renderDetails() {
        // Requires non-null shares, which callers check first; one ShareChannelView is added per
        // share, replacing earlier rows.
        detailRoot.removeAllViews();
        for (int i = 0; i < shareInfo.getShares().size(); ++i) {
            ShareInfo share = (ShareInfo) shareInfo.getShares().get(i);
            ShareChannelView item = new ShareChannelView(context);
            item.bind(share);
            detailRoot.addView(item);
        }
        // The show-all entry and its divider follow the card's visible flag.
        if (shareInfo.isVisible()) {
            showAllView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            showAllView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    final void loadDetails() {
        // The card is marked selected before the request goes out, so toggleDetails and bind show
        // loading instead of starting a duplicate request.
        loadingText.setTag(R.id.origin_text_tag, null);
        loadingText.setText("正在加载...");
        shareInfo.setSelected(true);
        String articleId = shareInfo.getArticleInfo().getArticleId();
        // The request helper is created once and reused for later loads from this row.
        if (loader == null) {
            loader = new GetUserShareArticleDetailRequestHelper();
        }
        loader.sendRequest(articleId, 0, 0L,
                new ShareCardLoadCallback(shareInfo, this));
    }

    public final UserShareArticleItemView expand() {
        // Only the first call changes state and rebinds; on a row never bound, bind ignores the
        // null card.
        if (expanded) {
            expanded = false;
            bind(shareInfo);
        }
        return this;
    }

    public final UserShareArticleItemView hideDivider() {
        dividerLine.setVisibility(GONE);
        return this;
    }


    public final UserShareArticleItemView setAdapter(DataSetChangeListener adapter) {
        this.adapter = adapter;
        return this;
    }
}
