/*
 * A card for one SubscribeInfo. bindWithSource fills whichever of the title, summary, icon,
 * subscribe button, follower count and blurred background exist in the inflated layout, and the
 * background goes through BitmapTarget, BlurTask and SetImageTask. A card click opens the detail
 * screen; a button click toggles the subscription, logs it and notifies the
 * SubscribeActionListener. The card is registered weakly with SubscribeChangeRegistry, so it
 * updates its button and count when a subscription changes anywhere.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.helper.HighlightText;
import com.iflytek.readassistant.business.helper.HighlightTextHelper;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.search.SearchSourceHolder;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 用于展示订阅信息的view
 */
public final class SubscribeInfoView extends FrameLayout implements View.OnClickListener, SubscribeChangeListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView subscribeButton;
    /**
     * Package-visible so SetImageTask can set the blurred background.
     */
    ImageView backgroundView;
    private TextView countView;
    /**
     * Told after each subscribe-button toggle; card clicks do not call it.
     */
    private SubscribeActionListener callback;

    /**
     * The bound item, mutated in place: onSubscribeChanged rewrites its subscribed flag and count,
     * and highlighting rewrites its show and highlight names.
     */
    private SubscribeInfo info;
    /**
     * Compared with HotItemStyle types to choose the logged subscribe and unsubscribe event ids.
     */
    private int source;
    /**
     * A ContentItem here adds search statistics to clicks; bind() sets this field to null.
     */
    private Object sourceData;
    /**
     * Read only at bind time, so enableHighlight must be called before binding.
     */
    private boolean highlightEnabled = false;

    public SubscribeInfoView(@NonNull Context context) {
        this(context, R.layout.ra_view_subscribe_info_item);
    }
    
    /**
     * Every child view is optional: an id missing from layoutId leaves its field null, and
     * bindWithSource and onSubscribeChanged check each field before use.
     */
    public SubscribeInfoView(Context context, int layoutId) {
        super(context);
        View.inflate(context, layoutId, this);
        iconView = (ImageView) findViewById(R.id.subscribe_info_img);
        titleView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.description);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        backgroundView = (ImageView) findViewById(R.id.background_imageview);
        countView = (TextView) findViewById(R.id.sub_count);

        // The whole card is a click target; onClick tells it apart from the button by identity.
        setOnClickListener(this);
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(this);
        }
        // The registry has no removal method and holds the card through a weak reference.
        SubscribeChangeRegistry.getInstance().addListener(this);
        SkinHelper.createBuilder(titleView)
                .addAttr("textHighlight", R.color.ra_color_main);
    }
    
    /**
     * 设置来源信息
     */
    public final void setSource(int source) {
        this.source = source;
    }

    @Override
    public final void onSubscribeChanged(SubscribeInfo subscribeInfo) {
        // Changes for other items are ignored; matching uses SubscribeInfo.equals against the
        // bound info.
        if (subscribeInfo != null && subscribeInfo.equals(info)) {
            info.setSubed(subscribeInfo.isSubed());
            if (subscribeButton != null) {
                subscribeButton.setSelected(info.isSubed());
            }
            // 更新订阅数字
            if (subscribeInfo.isSubed()) {
                // The count moves by one per event: 12 becomes 13 on subscribe and 11 on
                // unsubscribe, and 0 stays 0 on unsubscribe instead of going negative.
                info.setSubCount(info.getSubCount() + 1);
            } else {
                info.setSubCount(info.getSubCount() - 1 < 0 ? 0 : info.getSubCount() - 1);
            }
            if (countView != null) {
                // Uses the same format call and suffix as bindWithSource, so both show the count
                // the same way.
                String countFormat = ArticleViewUtils.formatCount(info.getSubCount(), "0");
                countView.setText(countFormat + "人关注");
            }
        }
    }

    public final void setCallback(SubscribeActionListener callback) {
        this.callback = callback;
    }

    public final void bind(SubscribeInfo info) {
        // Binding without a source clears sourceData, so clicks on this card log no search
        // statistics.
        bindWithSource(info, null);
    }
    
    public final void bindWithSource(SubscribeInfo info, Object source) {
        // A null info returns before any change, leaving the previous binding on screen.
        if (info == null) {
            return;
        }
        if (titleView != null) {
            if (highlightEnabled) {
                // 设置高亮
                int colorInt = SkinManager.getInstance().getResources().getColor(R.color.ra_color_main);
                // The color is read from the skin manager's resources, so the hex follows the
                // active skin.
                String colorString = UiUtils.colorToHex(colorInt);
                String highlightName = info.getHighlightName();
                // The highlight is rebuilt only when none is cached or the cached HTML lacks the
                // current color hex. After a skin change alters the color, the next bind rebuilds
                // it.
                if (highlightName == null || !highlightName.contains(colorString)) {
                    HighlightText highlightText = HighlightTextHelper.buildHighlight(info.getOriginName(), colorString);
                    info.setShowName(highlightText.text);
                    info.setHighlightName(highlightText.html);
                }
                // The title shows the highlight HTML, and origin_text_tag holds the original name.
                // The plain branch sets that tag to null, so a rebound view keeps no stale value.
                titleView.setText(Html.fromHtml(info.getHighlightName()));
                titleView.setTag(R.id.origin_text_tag, info.getOriginName());
            } else {
                titleView.setText(info.getShowName());
                titleView.setTag(R.id.origin_text_tag, null);
            }
        }
        if (descView != null) {
            descView.setText(info.getSummary());
        }

        // The count code below reads this.info, and onSubscribeChanged matches against it from
        // here on.
        this.info = info;
        this.sourceData = source;

        if (iconView != null) {
            RequestManagerWrapper.wrap(Glide.with(getContext()))
                    .load(info.getImageUrl()).centerCrop()
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                    .error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .transform(new BitmapTransformation[]{new RoundImageTransformation(getContext())})
                    .into(iconView);
        }
        if (subscribeButton != null) {
            // The selected state comes from SubscribeManager, not from info.isSubed().
            if (SubscribeManager.getInstance().isSubscribed(info)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
            // Fixed items hide the button with INVISIBLE, which keeps its layout space, so they
            // cannot be toggled from this card.
            if (info.isFixed()) {
                subscribeButton.setVisibility(View.INVISIBLE);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
            }
        }
        if (countView != null) {
            String countFormat = ArticleViewUtils.formatCount(this.info.getSubCount(), "0");
            countView.setText(countFormat + "人关注");
        }

        if (backgroundView != null) {
            // Each bind loads the same image URL again as a bitmap for a new BitmapTarget, which
            // blurs it and sets the background.
            RequestManagerWrapper.wrap(Glide.with(getContext())).load(info.getImageUrl())
                    .asBitmap().into(new BitmapTarget(SubscribeInfoView.this));
        }
    }

    @Override
    public final void onClick(View view) {
        // Card click: opens the detail screen with the info under EXTRA_SUBSCRIBE_INFO, the same
        // key HintDetailListener uses.
        if (view == this) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", info);
            ActivityLauncher.startActivityForClass(view.getContext(), SubscribeDetailActivity.class, bundle);
            
            // Search statistics are recorded only when the card was bound with a ContentItem
            // source; the "" + prefix turns the numbers into strings.
            if (sourceData instanceof ContentItem) {
                ContentItem item = (ContentItem) sourceData;
                DataStatisticsHelper.recordOpEventWithParams(
                        "SS01001",
                        EventExtraBuilder.create()
                                .setExtra("d_sortno", "" + item.getSortNo())
                                .setExtra("d_pageno", "" + item.getPageNo())
                                .setExtra("d_textno", info.getSubId())
                                .setExtra("d_resultfrom", "0")
                                .setExtra("i_ssid", item.getSsid())
                                .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                                .setExtra("d_viewtype", "2")
                                .setExtra("d_stype", item.getSearchType())
                                .getExtras());
            }
            
        } else {
            // Button click: the branch follows SubscribeManager's state before the toggle.
            if (view.getId() == R.id.subscribe_btn) {
                // Stays null when source matches none of the three HotItemStyle types, and only a
                // non-empty id is recorded.
                String eventId = null;
                if (SubscribeManager.getInstance().isSubscribed(info)) {
                    // The button's selection is not set here; it follows onSubscribeChanged when a
                    // change event comes through SubscribeChangeRegistry.
                    SubscribeManager.getInstance().unsubscribe(info);
                    if (HotItemStyle.TYPE_BROADCAST == source) {
                        eventId = "FT02007";
                    } else if (HotItemStyle.TYPE_HOT == source) {
                        // 记录取消订阅动作
                        eventId = "FT02005";
                    } else if (HotItemStyle.TYPE_SUBSCRIBE_LIST == source) {
                        eventId = "FT07003";
                    }
                    // 记录用户动作
                    if (!CommonUtils.isCharSequenceEmpty(eventId)) {
                        DataStatisticsHelper.recordOpEventWithBuilder(
                                eventId,
                                EventExtraBuilder.create().setExtra("d_subscription", info.getName()));
                    }
                    // Unsubscribe uses its own search event id and, unlike the card click, sends
                    // no view type.
                    if (sourceData instanceof ContentItem) {
                        ContentItem item = (ContentItem) sourceData;
                        DataStatisticsHelper.recordOpEventWithParams(
                                "SS01003",
                                EventExtraBuilder.create()
                                        .setExtra("d_sortno", "" + item.getSortNo())
                                        .setExtra("d_pageno", "" + item.getPageNo())
                                        .setExtra("d_textno", info.getSubId())
                                        .setExtra("d_resultfrom", "0")
                                        .setExtra("i_ssid", item.getSsid())
                                        .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                                        .setExtra("d_stype", item.getSearchType())
                                        .getExtras());
                    }
                } else {
                    SubscribeManager.getInstance().subscribe(info);
                    if (HotItemStyle.TYPE_BROADCAST == source) {
                        eventId = "FT02006";
                    } else if (HotItemStyle.TYPE_HOT == source) {
                        // 记录订阅动作
                        eventId = "FT02004";
                    } else if (HotItemStyle.TYPE_SUBSCRIBE_LIST == source) {
                        eventId = "FT07002";
                    }
                    // 记录用户动作
                    if (!CommonUtils.isCharSequenceEmpty(eventId)) {
                        DataStatisticsHelper.recordOpEventWithBuilder(
                                eventId,
                                EventExtraBuilder.create().setExtra("d_subscription", info.getName()));
                    }
                    // Subscribe counterpart of the search record above, with the same fields.
                    if (sourceData instanceof ContentItem) {
                        ContentItem item = (ContentItem) sourceData;
                        DataStatisticsHelper.recordOpEventWithParams(
                                "SS01002",
                                EventExtraBuilder.create()
                                        .setExtra("d_sortno", "" + item.getSortNo())
                                        .setExtra("d_pageno", "" + item.getPageNo())
                                        .setExtra("d_textno", info.getSubId())
                                        .setExtra("d_resultfrom", "0")
                                        .setExtra("i_ssid", item.getSsid())
                                        .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                                        .setExtra("d_stype", item.getSearchType())
                                        .getExtras());
                    }
                }
                // Runs after either branch, once per button click.
                if (callback != null) {
                    callback.onAction();
                }
            }
        }
    }

    /**
     * This is one-way: nothing in this class turns highlighting off, and it applies from the next
     * bind.
     */
    public final void enableHighlight() {
        highlightEnabled = true;
    }
}
