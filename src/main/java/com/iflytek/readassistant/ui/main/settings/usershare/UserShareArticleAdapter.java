/*
 * List adapter for the user's shared articles. It builds a UserShareArticleItemView per row and
 * turns item clicks into opening the article in the browser activity. Cards of type "2" or "4"
 * open directly from the card's own article info. Other types need the network and first fetch the
 * share detail, whose callback then calls startBrowserActivity. Loading and error feedback go
 * through the ListStateListener set by setListStateListener.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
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
import com.iflytek.readassistant.business.share2.GetShareDetailRequestHelper;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public final class UserShareArticleAdapter extends BaseContentAdapter<Object, ShareCardInfo> implements DataSetChangeListener {
    Context context;
    /**
     * Null until setListStateListener is called; every use in this package checks for null first.
     */
    ListStateListener listStateListener;
    /**
     * Created in the constructor as a ShareArticleAdapterCallback bound to this adapter, and
     * passed to each share-detail request.
     */
    Callback<NovelCategoryResult> shareDetailCallback;
    private ContentItemClickListener<ShareCardInfo> componentClickListener;

    /**
     * Decides how a tapped card opens. A null card or empty type only logs. Types "2" and "4" open
     * at once without a network check. For other types, an offline device gets a toast; online,
     * loading is shown and the detail is requested for the card's single article id. Online, a
     * card of another type with null article info does nothing.
     */
    void handleItemClick(ShareCardInfo shareCardInfo) {
        if (shareCardInfo == null || CommonUtils.isCharSequenceEmpty(shareCardInfo.getType())) {
            Logger.debug("UserShareArticleAdapter", "handleItemClick()| shareCardInfo is null, do nothing");
        } else if (shareCardInfo.getType().equals("2") || shareCardInfo.getType().equals("4")) {
            startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
        } else if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(this.context, "网络未连接");
        } else if (shareCardInfo.getArticleInfo() != null) {
            List<String> articleIds = new ArrayList();
            articleIds.add(shareCardInfo.getArticleInfo().getArticleId());
            if (this.listStateListener != null) {
                this.listStateListener.showLoading("正在加载");
            }
            new GetShareDetailRequestHelper().sendRequest(articleIds, false, shareCardInfo.getType(), this.shareDetailCallback);
        }
    }

    public UserShareArticleAdapter(Context context) {
        super(context);
        this.componentClickListener = new ArticleComponentClickListener(this);
        this.shareDetailCallback = new ShareArticleAdapterCallback(this);
        this.context = context;
    }

    public final void setListStateListener(ListStateListener listener) {
        this.listStateListener = listener;
    }

    @Override
    protected final long computeItemId(int position, ContentListItem<ShareCardInfo> item) {
        // Ids come from ShareCardInfo.hashCode, so equal cards get the same id; -1 is returned for
        // a null item or null data.
        if (item == null) {
            return -1;
        }
        ShareCardInfo shareCardInfo = (ShareCardInfo) item.data;
        if (shareCardInfo == null) {
            return -1;
        }
        return (long) shareCardInfo.hashCode();
    }

    /**
     * Item types must be 0, because getViewTypeCount reports a single type and ListView requires
     * each type to be below that count.
     */
    @Override
    public final int getItemViewType(int position) {
        return this.contents.get(position).type;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContentListItem<ShareCardInfo> contentListItem = this.contents.get(position);
        if (contentListItem == null) {
            return null;
        }
        View view;
        // New rows get a fresh item view tied to this adapter; recycled rows are reused and
        // rebound below with the current card and the shared click listener.
        if (convertView == null) {
            view = new UserShareArticleItemView(this.context).setAdapter(this);
        } else {
            view = convertView;
        }
        if (view instanceof UserShareArticleItemView) {
            ((UserShareArticleItemView) view).bind((ShareCardInfo) contentListItem.data);
            ((UserShareArticleItemView) view).setContentCallback(this.componentClickListener);
        }
        // Skin attributes are applied to every returned row, new or recycled.
        SkinManager.getInstance().applyToView(view, true);
        return view;
    }

    /**
     * Maps the card type to article meta and source: "1" is URL parse, "2" server TTS from
     * subscribe, "3" user edit, "4" server audio from column, and any other type keeps the server
     * TTS and subscribe defaults. The article is then set as the only item and current entry of
     * the shared ReadableListManager list before the browser activity is launched with the
     * article's fields.
     */
    void startBrowserActivity(ArticleInfo articleInfo, String type) {
        if (articleInfo == null) {
            Logger.debug("UserShareArticleAdapter", "startBrowserActivity()| articleInfo is null");
            return;
        }
        ArticleMeta articleType = ArticleMeta.SERVER_TTS;
        ArticleSource articleSource = ArticleSource.subscribe;
        if ("1".equals(type)) {
            articleType = ArticleMeta.URL_PARSE;
            articleSource = ArticleSource.url_parse;
        } else if ("2".equals(type)) {
            articleType = ArticleMeta.SERVER_TTS;
            articleSource = ArticleSource.subscribe;
        } else if ("3".equals(type)) {
            articleType = ArticleMeta.USER_EDIT;
            articleSource = ArticleSource.user_edit;
        } else if ("4".equals(type)) {
            articleType = ArticleMeta.SERVER_AUDIO;
            articleSource = ArticleSource.column;
        }
        MetaData metaData = MetaDataUtils.generateMetaData2(articleInfo, articleType);
        PlayListItem playListItem = new PlayListItem();
        // The play-list item takes its origin id from the generated metadata and is stamped with
        // the current time.
        playListItem.setOriginId(metaData.getOriginId());
        playListItem.setMetaData(metaData);
        playListItem.setUpdateTime(System.currentTimeMillis());
        playListItem.setSource(articleSource);
        CommonReadable commonReadable = new CommonReadable(playListItem);
        List<Readable> readables = new ArrayList();
        readables.add(commonReadable);
        ReadableListManager manager = ReadableListManager.getInstance();
        manager.setReadableList(readables);
        manager.setCurrent(commonReadable);
        // The add-to-document action is shown only when ItemConverter.isEnabled accepts the
        // article info extracted back from the generated metadata; setShowTitle is passed false.
        ActivityLauncher.startBrowserActivity(this.context, BrowserData.create().setId(articleInfo.getArticleId()).setTitle(articleInfo.getTitle()).setAddToDocFlag(ItemConverter.isEnabled(MetaDataUtils.extractArticleInfo2(metaData)) ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW).setShowTitle(false).setContent(articleInfo.getContent()).setUrl(articleInfo.getContentUrl()).setImageUrl(ArticleViewUtils.getFirstTag(articleInfo)).setSubscribeName(articleInfo.getSubscribeName()).setSourceName(articleInfo.getSourceName()).setSource(articleSource).setLargeImageDataList(articleInfo.getLargeImageDataList()));
    }
}
