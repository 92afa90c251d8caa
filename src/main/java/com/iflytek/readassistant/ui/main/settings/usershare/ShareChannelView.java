/*
 * Row view showing how an article was shared: a 12dp channel icon on the left, the share date
 * beside it, and the listener count pinned to the right, all vertically centered. The constructor
 * builds and lays out the three children in code and registers their skin attributes. bind then
 * fills them from a ShareInfo. Icons come from a static table keyed by channel code string, and
 * any code not in the table falls back to the first icon.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.lib.utils.DateUtils2;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.share.ShareInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.view.ShadowImageView;

import java.util.HashMap;

/**
 *@组件描述：分享渠道和种类
 */

public final class ShareChannelView extends RelativeLayout {

    private ImageView channelIcon;//渠道图标
    private TextView timeView;//分享时间
    private TextView listenCountView;//收听人数
    //渠道type码和图标的对应关系
    private static HashMap<String, Integer> channelIcons = new HashMap<>();
    
    static {
        // Keys are the channel code strings returned by ShareInfo.getChannel. A new channel needs
        // an entry here, or bind shows the fallback icon.
        channelIcons.put("1", R.drawable.ra_ic_state_share_wx_timeline);
        channelIcons.put("2", R.drawable.ra_ic_state_share_wx_friend);
        channelIcons.put("3", R.drawable.ra_ic_state_share_wb);
        channelIcons.put("4", R.drawable.ra_ic_state_share_qq_friend);
        channelIcons.put("5", R.drawable.ra_ic_state_share_qq_qzone);
        channelIcons.put("6", R.drawable.ra_ic_state_share_message);
    }

    /**
     *  构造函数
     * @param context 上下文
     */
    public ShareChannelView(Context context) {
        super(context);

        // The ShadowImageView is stored in an ImageView field; its id is what the time view is
        // positioned against.
        ShadowImageView channelIcon2 = new ShadowImageView(context);
        channelIcon = channelIcon2;
        channelIcon2.setId(R.id.share_detail_share_channel);
        SkinHelper.createBuilder(channelIcon).addAttr("drawShadow", R.color.color_night_shadow).apply(false);

        timeView = new TextView(context);
        timeView.setId(R.id.share_detail_share_time);
        timeView.setTextSize(12f);
        SkinHelper.createBuilder(timeView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);

        listenCountView = new TextView(context);
        listenCountView.setId(R.id.share_detail_listen_count);
        listenCountView.setTextSize(12f);
        SkinHelper.createBuilder(listenCountView).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);

        int iconSize = UiUtils.dipToPx(context, 12);
        RelativeLayout.LayoutParams channelLp = new LayoutParams(iconSize, iconSize);
        channelLp.addRule(CENTER_VERTICAL);
        addView(channelIcon, channelLp);

        LayoutParams timeLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeLp.leftMargin = UiUtils.dipToPx(context, 10);
        // RIGHT_OF refers to the icon's id set above, so that id must be assigned for the time
        // view to sit beside the icon.
        timeLp.addRule(RIGHT_OF, R.id.share_detail_share_channel);
        timeLp.addRule(CENTER_VERTICAL);
        addView(timeView, timeLp);

        LayoutParams countLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countLp.addRule(ALIGN_PARENT_RIGHT);
        countLp.addRule(CENTER_VERTICAL);
        addView(listenCountView, countLp);
        // The 6.5dp padding is applied to top and bottom only, keeping whatever left and right
        // padding the view already has.
        int padding = UiUtils.dipToPx(context, 6.5);
        this.setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);

        SkinHelper.createBuilder(this).addAttr("background", R.color.color_white_bg).apply(true);
    }

    /**
     * 设置分享渠道图标、分享时间和收听人数
     */
    public final void bind(ShareInfo shareInfo) {
        int iconRsid = R.drawable.ra_ic_state_share_wx_timeline;
        // An unknown or null channel code gets null from the map and keeps the default icon; for
        // example, code "7" shows the same icon as code "1".
        Integer channelRes = channelIcons.get(shareInfo.getChannel());
        if (channelRes != null) {
            iconRsid = channelRes;
        }
        RequestManagerWrapper.wrap(Glide.with(getContext())).load(iconRsid).into(channelIcon);
        // Only month and day are shown, using the "MM-dd" pattern.
        timeView.setText(DateUtils2.format(shareInfo.getShareTime(), "MM-dd"));
        
        // The uv value is formatted by ArticleViewUtils.formatCount and then suffixed with the
        // listener label.
        String count = ArticleViewUtils.formatCount(shareInfo.getUv(), "0");
        listenCountView.setText(count + "人收听");
    }
}
