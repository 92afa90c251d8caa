/*
 * List adapter for the share detail screen that builds rows by item type. Type 1 is an expanded
 * article item bound to the single share card, type 2 is a divider, and any other type is a share
 * channel bound to the row's share info. Clicks on the article item go to
 * UserShareComponentClickListener. That listener either opens the card directly or sends a detail
 * request whose response returns through ShareInfoResultCallback. Both routes end in
 * startBrowserActivity2, which maps the share type to an article meta and source, makes the
 * article the only current readable, and opens the browser.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.share.ShareInfo;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public final class UserShareArticleDetailAdapter
        extends BaseContentAdapter<Object, ShareInfo>
{
    /**
     * Context from the constructor, used to create row views, convert dips and launch the browser.
     */
    Context context8;
    /**
     * Shared callback for detail requests started by item clicks. It reaches back into this
     * adapter for listener2 and startBrowserActivity2.
     */
    Callback<NovelCategoryResult> shareInfoCallback = new ShareInfoResultCallback(this);
    /**
     * Card that every article item row binds to. The type 1 row's own data is not used.
     */
    private ShareCardInfo shareCardInfo;
    /**
     * May be null, and every use in this package checks it first.
     */
    UserShareStatusListener listener2;
    private ContentItemClickListener<ShareCardInfo> itemCallback = new UserShareComponentClickListener(this);

    public final void setStatusListener(UserShareStatusListener paramUserShareStatusListener) {
        this.listener2 = paramUserShareStatusListener;
    }

    public UserShareArticleDetailAdapter(Context paramContext)
    {
        super(paramContext);
        this.context8 = paramContext;
    }

    @Override
    protected final long computeItemId(int paramInt, ContentListItem<ShareInfo> paramContentListItem)
    {
        // The id is the share info's hash code, and -1 when the item or its data is null.
        if (paramContentListItem == null) {
            return -1L;
        }
        ShareInfo shareInfo = (ShareInfo)paramContentListItem.data;
        return shareInfo == null ? -1 : shareInfo.hashCode();
    }

    @Override
    public final int getItemViewType(int paramInt)
    {
        return ((ContentListItem)this.contents.get(paramInt)).type;
    }

    @Override
    public final int getViewTypeCount()
    {
        // Must cover every type getView creates: article item, divider and channel.
        return 3;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ContentListItem<ShareInfo> contentListItem = (ContentListItem)this.contents.get(paramInt);
        if (contentListItem == null) {
            return null;
        }

        // A view is only created when none is recycled. The view's class then picks the binding
        // below, and getItemViewType keeps recycled views matched to their row type.
        if (paramView ==null) {
            if (contentListItem.type == 1) {
                paramView = new UserShareArticleItemView(this.context8)
                        .expand()
                        .hideDivider();
            } else if (contentListItem.type == 2) {
                paramView = new ShareDividerView(this.context8);
            } else {
                paramView = new ShareChannelView(this.context8);
                // Sets 15 dip of horizontal padding on both sides and keeps the existing top and
                // bottom padding.
                int i = UiUtils.dipToPx(this.context8, 15.0D);
                paramView.setPadding(i, paramView.getPaddingTop(), i, paramView.getPaddingBottom());
            }
        }
        if ((paramView instanceof UserShareArticleItemView)) {
            ((UserShareArticleItemView)paramView).bind(this.shareCardInfo);
            ((UserShareArticleItemView)paramView).setContentCallback(this.itemCallback);
        }
        else if ((paramView instanceof ShareChannelView)) {
            ((ShareChannelView)paramView).bind(contentListItem.data);
        }
        else if ((paramView instanceof ShareDividerView)) {
            ShareDividerView divider = (ShareDividerView)paramView;
            // The divider line shows only at position 1, the middle row that
            // UserShareSectionProvider places right after the header. The footer divider stays
            // hidden.
            if (paramInt==1)
            {
                divider.setDividerVisible(true);
            }
            else {
                divider.setDividerVisible(false);
            }
        }
        // The skin is applied on every bind, so recycled views also follow the current skin.
        SkinManager.getInstance().applyToView(paramView, true);

        return (View)paramView;
    }

    void startBrowserActivity2(ArticleInfo paramArticleInfo, String paramString)
    {
        // Nothing is opened without article info.
        if (paramArticleInfo == null)
        {
            Logger.debug("UserShareArticleDetailAdapter", "startBrowserActivity()| articleInfo is null");
            return;
        }

        // Type mapping: "1" gives URL_PARSE/url_parse, "3" gives USER_EDIT/user_edit and "4" gives
        // SERVER_AUDIO/column. "2" and any other value, including null, give SERVER_TTS/subscribe.
        ArticleMeta articleMeta = ArticleMeta.SERVER_TTS;
        ArticleSource articleSource = ArticleSource.subscribe;
        if ("1".equals(paramString)){
            articleMeta = ArticleMeta.URL_PARSE;
            articleSource = ArticleSource.url_parse;
        }else if("2".equals(paramString)){
            articleMeta = ArticleMeta.SERVER_TTS;
            articleSource = ArticleSource.subscribe;
        }else if("3".equals(paramString)){
            articleMeta = ArticleMeta.USER_EDIT;
            articleSource = ArticleSource.user_edit;
        }else if("4".equals(paramString)){
            articleMeta = ArticleMeta.SERVER_AUDIO;
            articleSource = ArticleSource.column;
        }

        // The metadata's origin id also becomes the play list item's origin id.
        MetaData articleInfo2 = MetaDataUtils.generateMetaData2(paramArticleInfo, articleMeta);

        PlayListItem item = new PlayListItem();
        item.setOriginId(articleInfo2.getOriginId());
        item.setMetaData(articleInfo2);
        item.setUpdateTime(System.currentTimeMillis());
        item.setSource(articleSource);
        CommonReadable readable = new CommonReadable(item);
        // The shared ReadableListManager is replaced by a one-item list with this article as
        // current.
        List<Readable> data = new ArrayList<Readable>();
        data.add(readable);
        ReadableListManager readableListManager = ReadableListManager.getInstance();
        readableListManager.setReadableList(data);
        readableListManager.setCurrent(readable);

        // The add-to-doc action shows only when ItemConverter.isEnabled accepts the article info
        // extracted back from the metadata. setShowTitle(false) turns the title display flag off.
        BrowserData browserData = BrowserData.create().setId(paramArticleInfo.getArticleId())
                .setTitle(paramArticleInfo.getTitle())
                .setAddToDocFlag(ItemConverter.isEnabled(MetaDataUtils.extractArticleInfo2(articleInfo2)) ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW)
                .setShowTitle(false).setContent(paramArticleInfo.getContent()).setUrl(paramArticleInfo.getContentUrl())
                .setImageUrl(ArticleViewUtils.getFirstTag(paramArticleInfo))
                .setSubscribeName(paramArticleInfo.getSubscribeName())
                .setSourceName(paramArticleInfo.getSourceName())
                .setSource(articleSource)
                .setLargeImageDataList(paramArticleInfo.getLargeImageDataList());

        ActivityLauncher.startBrowserActivity(this.context8, browserData);
    }

    /**
     * Does not refresh the list; rows pick up the new card the next time getView runs.
     */
    public final void setShareCardInfo(ShareCardInfo paramShareCardInfo)
    {
        this.shareCardInfo = paramShareCardInfo;
    }


}
