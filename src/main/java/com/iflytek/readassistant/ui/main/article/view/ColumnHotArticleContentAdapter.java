/*
 * Adapts a list of content rows for a column or hot-article screen, choosing a row view by the
 * type that ArticleViewTypeResolver gives each entry and binding it to the row's ContentItem. Two
 * presenters push play-state changes back into the visible rows, and the on-screen range comes
 * from the ContentEventListener. Click listeners call back into the package-level helpers, which
 * build playlists, open the browser, add documents and record statistics events. setData must be
 * called before rows are drawn, and clearData and destroy3 release the list and the references.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.common.lib.utils.DateUtils2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.contentlist.ContentAdapter;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.sync.model.ListenFolderItem;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.banner.ColumnBannerView;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.column.ColumnEntryView;
import com.iflytek.readassistant.ui.column.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.ui.column.hot.theme.ThemeInfoView;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.ParseResult;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListPlayUtils;
import com.iflytek.readassistant.ui.main.article.view.item.ArticleClassifyView;
import com.iflytek.readassistant.ui.main.article.view.item.CommonArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.NoPicArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.OnePicArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfig;
import com.iflytek.readassistant.ui.main.article.view.item.SubscribeEntryView;
import com.iflytek.readassistant.ui.main.article.view.item.ThreePicArticleView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocViewHolder;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemView;
import com.iflytek.readassistant.ui.main.explore.hot.HotItemStyle;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.search.item.RecommendUrlView;
import com.iflytek.readassistant.ui.search.SearchSourceHolder;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for content rows. It also serves as the view of ItemStateRefreshPresenter,
 * which calls refreshItems and showToast on it.
 */
public final class ColumnHotArticleContentAdapter<CATEGORY> extends ContentAdapter<CATEGORY, ContentItem> implements ItemStateRefreshView {
    private static final String TAG = "ColumnHotArticleContentAdapter";

    /**
     * Set to null by destroy3, so a toast or browser launch that runs after destroy3 receives a
     * null context.
     */
    Context context;

    /**
     * Scene object from setData. It is compared by reference with ArticleScene constants to pick
     * the article source and the read source type, and it is null after clearData.
     */
    CATEGORY category;
    private ContentDataSource<CATEGORY> layoutManager;
    /**
     * Supplies the first and last visible positions and the child views that the refresh methods
     * walk.
     */
    ContentEventListener listView;

    /**
     * Rows currently shown. A null value means no data, and getCount then reports 0.
     */
    ContentListData<ContentListItem<ContentItem>> contentList;

    /**
     * Presenter whose state changes arrive through refreshItems. destroy3 detaches it and sets it
     * to null.
     */
    private ItemStateRefreshPresenter articleManager;
    /**
     * Gives the play state of each document row and reports back through documentCallback.
     */
    DocumentItemPlayPresenter documentManager;
    /**
     * Initialized before the constructor body runs, so it is ready when the constructor attaches
     * it to documentManager.
     */
    private DocumentItemView documentCallback = new ArticleRefreshCallback(this);

    /**
     * Replaced by each content request in handleItemClick, so it holds only the most recent
     * request.
     */
    GetListenItemContentRequestHelper contentLoader;
    /**
     * Passed to every CommonArticleView on bind as that view's config, and null until
     * setItemActionListener is called.
     */
    private ShowViewConfig itemActionListener;

    /**
     * Both presenters are created and attached here. Their detachment happens in destroy3, which
     * the owner must call to end the link.
     */
    public ColumnHotArticleContentAdapter(Context context) {
        this.context = context;
        articleManager = new ItemStateRefreshPresenter();
        articleManager.attachView(this);

        documentManager = new DocumentItemPlayPresenter();
        documentManager.attachView(documentCallback);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the ListView draws nothing after clearData or before
        // setData.
        return contentList == null ? 0 : contentList.size();
    }

    @Override
    public final Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Android expects getItemViewType to return values from 0 to this count minus one. The
        // switch in getView builds views for types 0 through 18, which is 19 types.
        return 19;
    }

    @Override
    public final int getItemViewType(int position) {
        // The resolver maps each row to one of the numeric types that the switch in getView turns
        // into a concrete view class.
        return ArticleViewTypeResolver.getViewType(contentList.get(position));
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ContentListItem<ContentItem> contentListItem = contentList.get(position);
        // Only the last row hides its divider. With 5 rows, positions 0 to 3 give true and
        // position 4 gives false.
        boolean positionLineVisible = position != contentList.size() - 1 ? true : false;
        // A new view is built only when the ListView has none to recycle. The listeners set inside
        // this block therefore stay attached when the view is reused for another row of the same
        // type.
        if (convertView == null) {
            int viewType = getItemViewType(position);
            Logger.debug(TAG, "getView type = " + viewType);
            if (context != null) {
                // Each type number maps to either a custom view class or an inflated layout. Types
                // with no case fall through to a blank View.
                switch (viewType) {
                    case 13:
                        convertView = new NoPicArticleView(context);
                        break;
                    case 0:
                        convertView = new OnePicArticleView(context);
                        break;
                    case 14:
                        convertView = new ThreePicArticleView(context);
                        break;
                    case 2:
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_home_article_empty_item, null);
                        break;
                    case 5:
                        convertView = new ArticleClassifyView(context);
                        break;
                    case 3:
                        SubscribeInfoView subscribeInfoView = new SubscribeInfoView(context, R.layout
                                .ra_view_subscribe_info_item_detail);
                        convertView = subscribeInfoView;
                        break;
                    case 16:
                        convertView = new ColumnEntryView(context);
                        break;
                    case 15: {
                        ColumnBannerView columnBannerView = new ColumnBannerView(context);
                        convertView = columnBannerView;
                    }
                    break;
                    case 17:
                        convertView = new ColumnHotThemeCardView(context);
                        break;
                    case 6:
                        convertView = new ArticleDocItemView(context);
                        break;
                    case 11:
                        convertView = new ThemeInfoView(context);
                        break;
                    case 7:
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_listen_item, null);
                        break;
                    case 9:
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_listen_more_item, null);
                        break;
                    case 8:
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_default_item, null);
                        break;
                    case 12:
                        convertView = new RecommendUrlView(context);
                        break;
                    case 10:
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
                        break;
                    case 1: {
                        convertView = new SubscribeEntryView(context);
                    }
                    break;
                    case 4: {
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
                    }
                    break;
                    case 18: {
                        convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_hot_guide_view, null);
                    }
                    break;
                    // Covers any type number that has no case, so convertView is never null after
                    // the switch.
                    default:
                        convertView = new View(context);
                        break;
                }
            } else {
                convertView = new View(context);
            }
            // The suggestion row's click listener depends only on the adapter, so it is set once
            // when the view is created.
            if (4 == viewType) {
                convertView.setOnClickListener(new SuggestClickListener(this));
            }
            // This listener keeps the row item from the time of creation. Rebinding on reuse does
            // not replace it.
            if (9 == viewType) {
                convertView.setOnClickListener(new SearchWordsClickListener(this, contentListItem));
            }
            // Sets the timestamp when the view is created. The ArticleClassifyView block below
            // sets it again together with the play listener on every bind.
            if (5 == viewType && convertView instanceof ArticleClassifyView) {
                ContentItem contentItem = contentListItem.data;
                if (contentItem != null) {
                    ArticleInfo articleInfo = contentItem.getArticleInfo();
                    if (articleInfo != null) {
                        long timeStamp = articleInfo.getUpdateTime();
                        ((ArticleClassifyView) convertView).setTimestamp(timeStamp);
                    }
                }
            }

            // The detail style is applied only at creation. Binding and the click listener are
            // repeated for reused views in the SubscribeInfoView block further down.
            if (3 == viewType && convertView instanceof SubscribeInfoView) {
                ((SubscribeInfoView) convertView).setSource(HotItemStyle.DETAIL);
                ContentItem contentItem = contentListItem.data;
                if (contentItem != null) {
                    if (contentItem.getSubscribeInfo() != null) {
                        ((SubscribeInfoView) convertView).bind(contentItem.getSubscribeInfo());
                        convertView.setOnClickListener(new SubscribeInfoClickListener(this));
                    }
                }
            }

        }

        // Every returned row is forced visible, whatever state a recycled view was in.
        convertView.setVisibility(View.VISIBLE);

        // Article rows are rebound on every call with config, content, the added-to-list marker,
        // the click listener, the divider, and finally the play state for this scene's source.
        if (convertView instanceof CommonArticleView) {
            ContentItem contentItem = contentListItem.data;
            if (contentItem != null) {
                CommonArticleView articleView = (CommonArticleView) convertView;
                articleView.setConfig(itemActionListener);
                articleView.setContent(contentItem);
                // A non-null cached document means the article is already in the document list,
                // and that drives the added marker.
                DocumentItem cachedItem = findCachedItem(contentItem);
                articleView.updateAddListState(cachedItem != null);
                articleView.setContentList(new ArticleComponentClickListener(this, position));
                articleView.setLineDividerVisible(positionLineVisible);
                articleView.reset();
                // The source depends on the scene, so the same article can report a different play
                // state in different scenes.
                ArticleSource source = getArticleSourceType();
                int playState = ItemStateRefreshPresenter.getPlayState(contentItem.getArticleInfo(), source);
                articleView.updatePlayState(playState);

            }
        }
        // Binds the row's update time and a play-all action that starts from this position.
        // PlayAllAction receives the position and the timestamp, which matches getReadableList's
        // start index and same-day cut-off.
        if (convertView instanceof ArticleClassifyView) {
            ContentItem contentItem = contentListItem.data;
            if (contentItem != null) {
                ArticleInfo articleInfo = contentItem.getArticleInfo();
                if (articleInfo != null) {
                    long timeStamp = articleInfo.getUpdateTime();
                    ((ArticleClassifyView) convertView).setTimestamp(timeStamp);
                    ((ArticleClassifyView) convertView).setPlayListener(new PlayAllAction(this, position, timeStamp));
                }
            }
        }

        // Document rows need a non-empty folder list with a non-null first element. Rows without
        // one keep whatever a recycled view last showed.
        if (convertView instanceof ArticleDocItemView) {
            ContentItem contentItem = contentListItem.data;
            if (contentItem != null && !CommonUtils.isCollectionEmpty(contentItem.getFolderItems()) && contentItem.getFolderItems().get(0) != null) {
                ListenFolderItem folderItem = (ListenFolderItem) contentItem.getFolderItems().get(0);
                DocumentItem document;
                if (folderItem == null) {
                    document = null;
                } else {
                    // A DocumentItem is built on each bind from the first folder item, with the
                    // server id, a normalized origin id, order 0 and the current time as update
                    // time.
                    document = new DocumentItem();
                    document.setServerId(folderItem.getItemSid());
                    document.setOriginId(IdPrefixUtils.normalizeKey(folderItem.getItemCid()));
                    document.setOrder(0);
                    document.setUpdateTime(System.currentTimeMillis());
                    ArticleSource source = ArticleSource.fromCode(folderItem.getSource());
                    document.setSource(source);
                    ArticleMeta sourceType = ArticleTypeUtil.toSourceType(source);
                    // The metadata is built from the folder's article info and a meta type derived
                    // from its source code. It can be null, and in that case the document carries
                    // no metadata.
                    MetaData metaData = MetaDataUtils.generateMetaData2(folderItem.getArticleInfo(), sourceType);
                    if (metaData != null) {
                        metaData.setOriginId(folderItem.getItemCid());
                    }
                    document.setMetaData(metaData);
                }

                ArticleDocItemView itemView = ((ArticleDocItemView) convertView);
                itemView.enableSelectable();
                // The holder is read from the view's tag. When it is absent the action icon is
                // left unchanged and only a debug line is logged.
                ArticleDocViewHolder articleDocViewHolder = (ArticleDocViewHolder) itemView.getTag();
                if (articleDocViewHolder == null) {
                    Logger.debug("ArticleItemView", "setMoreBtnVisible()| ho holder found");
                } else {
                    articleDocViewHolder.actionIcon.setVisibility(View.GONE);
                }
                itemView.bindDocument(document);
                // The play state comes from documentManager, which refreshDocItemPlayState queries
                // again later for visible rows.
                itemView.showPlayState(documentManager.getItemPlayState(document));
                //设置点击跳转listener
                View picWrapperView = itemView.findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
                View rootWrapperView = itemView.findViewById(R.id.fl_view_article_item_root);
                // One listener instance serves both the picture wrapper and the root wrapper, so
                // tapping either opens the same document.
                ArticleItemClickListener articleItemClickListener = new ArticleItemClickListener(ColumnHotArticleContentAdapter.this, document, contentItem);
                picWrapperView.setOnClickListener(articleItemClickListener);
                rootWrapperView.setOnClickListener(articleItemClickListener);
            }
        }
        // Theme rows bind only when the item carries theme info. Otherwise they keep the recycled
        // view's old content.
        if (convertView instanceof ThemeInfoView) {
            ContentItem contentItem = contentListItem.data;
            if (contentItem != null) {
                if (contentItem.getThemeInfo() != null) {
                    ((ThemeInfoView) convertView).bindThemeInfo(contentItem.getThemeInfo());
                    convertView.setOnClickListener(new ThemeInfoClickListener(this));
                }
            }
        }
        // Binding repeats on every call because reused views skip the creation block, where the
        // same bind also runs for new views.
        if (convertView instanceof SubscribeInfoView) {
            ContentItem contentItem = contentListItem.data;
            if (contentItem != null && contentItem.getSubscribeInfo() != null) {
                ((SubscribeInfoView) convertView).bind(contentItem.getSubscribeInfo());
                convertView.setOnClickListener(new SubscribeInfoClickListener(this));
            }
        }
        // The display text comes from the item title and the keyword from its extra field.
        if (convertView instanceof RecommendUrlView) {
            ContentItem contentItem = contentListItem.data;
            if (contentItem != null) {
                ((RecommendUrlView) convertView).setDisplayText(contentItem.getTitle());
                ((RecommendUrlView) convertView).setKeyword(contentItem.getExtra());
            }
        }
        // A statistics event is recorded each time this card is bound, and that includes rebinds
        // while scrolling.
        if (convertView instanceof ColumnHotThemeCardView && contentListItem.data != null) {
            ((ColumnHotThemeCardView) convertView).bindData(contentListItem.data);
            ContentItem contentItem = contentListItem.data;
            // An empty or missing title falls back to a fixed default string before it is
            // recorded.
            String hotTitle = contentItem != null && !CommonUtils.isCharSequenceEmpty(contentItem.getTitle()) ? contentItem.getTitle() : "推荐主题";
            DataStatisticsHelper.recordOpEventWithBuilder("FT16001", EventExtraBuilder.create()
                    .setExtra("d_theme_title", hotTitle));
        }


        // The channel id must be set before refreshData2, which runs on every bind of the banner
        // row.
        if (convertView instanceof ColumnBannerView && contentListItem.data != null) {
            ((ColumnBannerView) convertView).setChannelId(contentListItem.data.getChannelId());
            ((ColumnBannerView) convertView).refreshData2();
        }

        // Skin and font are applied on every call, so recycled views pick up the current theme and
        // font.
        SkinManager.getInstance().applyToView(convertView, true);
        FontChangeManager.getInstance().applyFont(convertView);

        return convertView;
    }

    /**
     * Looks up the article in DocumentListController under the same key that resolveArticleUrl
     * produces. It returns null for a null item, a missing article info, or an article not in the
     * list.
     */
    static DocumentItem findCachedItem(ContentItem contentItem) {
        DocumentItem document = null;
        if (contentItem != null) {
            ArticleInfo articleInfo = contentItem.getArticleInfo();
            if (articleInfo != null) {
                String originKey = resolveArticleUrl(articleInfo);
                document = DocumentListController.getInstance().getItemById(originKey);
            }
        }
        return document;
    }

    /**
     * Chooses the TTS key when ItemConverter reports the article as enabled and the audio key
     * otherwise. handleArticlePlay uses the same key to test whether the article is playing.
     */
    private static String resolveArticleUrl(ArticleInfo articleInfo) {
        String originKey;
        if (ItemConverter.isEnabled(articleInfo)) {
            originKey = OriginKeyUtils.generateTtsKey(articleInfo);
        } else {
            originKey = OriginKeyUtils.generateAudioKey(articleInfo);
        }
        return originKey;
    }

    /**
     * Maps theme_detail to column_theme_article, and home_subscribe or subscribe_detail to
     * subscribe. Every other scene maps to news, and so does a null category after clearData.
     */
    final ArticleSource getArticleSourceType() {
        return category == ArticleScene.theme_detail ?
                ArticleSource.column_theme_article : category == ArticleScene.home_subscribe || category == ArticleScene.subscribe_detail ?
                ArticleSource.subscribe : ArticleSource.news;
    }


    @Override
    public final void setListener(ContentDataSource<CATEGORY> layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void setContentListener(ContentEventListener listView) {
        this.listView = listView;
    }

    @Override
    public final void setData(CATEGORY category, ContentListData<ContentListItem<ContentItem>> contentList) {
        // Stores the scene and the rows without calling notifyDataSetChanged, unlike clearData.
        this.category = category;
        this.contentList = contentList;
    }

    @Override
    public final void refreshItems() {
        // Only on-screen rows are touched. Nothing is done while contentList is null, as after
        // clearData or before setData.
        if (contentList != null && !contentList.isEmpty() && listView != null) {
            //当前显示范围
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            // Visible positions map to child indexes by subtracting first. With first 10 and last
            // 14, children 0 to 4 are refreshed.
            for (int i = first; i <= last; i++) {
                View view = listView.getChildView(i - first);
                if (view instanceof CommonArticleView) {
                    CommonArticleView articleView = (CommonArticleView) view;
                    ContentItem contentItem = articleView.getContent();
                    if (contentItem != null) {
                        ArticleSource source = getArticleSourceType();
                        int playState = ItemStateRefreshPresenter.getPlayState(contentItem.getArticleInfo(), source);
                        articleView.updatePlayState(playState);
                    }
                }
            }
        }
    }

    /**
     * 更新
     */
    public final void updateVisibleOfflineState() {
        // Refreshes only the added-to-list marker of visible article rows, by checking each one
        // against the document list again.
        if (contentList != null && !contentList.isEmpty() && listView != null) {
            //当前显示范围
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                View view = listView.getChildView(i - first);
                if (view instanceof CommonArticleView) {
                    CommonArticleView articleView = (CommonArticleView) view;
                    ContentItem contentItem = articleView.getContent();
                    if (contentItem != null) {
                        // The same lookup that getView uses, so markers stay consistent after a
                        // document is added or removed.
                        DocumentItem cachedItem = findCachedItem(contentItem);
                        articleView.updateAddListState(cachedItem != null);
                    }
                }
            }
        }
    }

    @Override
    public final void clearData() {
        // Clearing the list makes getCount return 0. The notification then makes the ListView
        // redraw as empty.
        contentList = null;
        category = null;
        notifyDataSetChanged();
    }

    @Override
    public final void destroy3() {
        // Drops references so the adapter no longer holds the context or the list view.
        // articleManager is detached and set to null, while documentManager is only detached.
        Logger.debug(TAG, "destroy()");
        context = null;
        layoutManager = null;
        listView = null;
        if (articleManager != null) {
            articleManager.detachView();
            articleManager = null;
        }
        if (documentManager != null) {
            documentManager.detachView();
        }
    }

    /**
     * Takes effect for rows bound after this call, because getView passes the value to each
     * article view as it binds.
     */
    public final void setItemActionListener(ShowViewConfig itemActionListener) {
        this.itemActionListener = itemActionListener;
    }



    @Override
    public final void showToast(String str) {
        // Uses the adapter's context, which is null after destroy3.
        UiUtils.showToast(context, str);
    }

    /**
     * Static and based on the application context, so it can show a toast even after
     * destroy3 has cleared the adapter's context.
     */
    public static void showSyncContentFail() {
        Context context = ReadAssistantApp.getAppContext();
        UiUtils.showToast(context, context.getResources().getString(R.string.requesting_sync_article_content_fail));
    }

    /**
     * This view ignores the loading and error callbacks from ItemStateRefreshPresenter.
     */
    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showError(String errorMessage) {
    }


    /**
     * For listen items, reads the first folder item and returns its article id only when the
     * source is a server type. For article items it returns the id of the first entry in the
     * article list. Any other type gives null.
     */
    static String getTextNo(ContentItem contentItem) {
        String textNo = null;
        try {
            if (contentItem.getArticleType() == ArticleType.listen) {
                ListenFolderItem folderItem = (ListenFolderItem) contentItem.getFolderItems().get(0);
                textNo = ArticleTypeUtil.isServerType(ArticleSource.fromCode(folderItem.getSource())) ? folderItem.getArticleInfo().getArticleId() : null;
            } else if (contentItem.getArticleType() == ArticleType.article) {
                textNo = ((ArticleInfo) contentItem.getArticleList().get(0)).getArticleId();
            }
        } catch (Exception e) {
            Logger.error(TAG, "recordPlayClickEvent()", e);
        }
        return textNo;
    }


    /**
     * Toggles playback. If the document with this origin id is playing it stops, and otherwise it
     * plays every listen row from this document's place in the list.
     */
    public final void handlePlayItem2(DocumentItem item) {
        DocumentBroadcastController playerController = DocumentBroadcastController.getInstance();
        if (DocumentUtil.isPlayingDocument(item.getOriginId())) {
            //stop play
            playerController.stopPlayback();
        } else {
            // Playback needs a connection or an offline copy of the current document. Otherwise a
            // fixed toast is shown.
            if (NetworkUtils.isConnected() || OfflineResUtils.isCurrentDocOffline()) {
                ParseResult play = buildPlaylist(item);
                // An empty playlist means no row could be turned into metadata, so nothing is
                // broadcast.
                if (CommonUtils.isCollectionEmpty(play.documents)) {
                    Logger.debug(TAG, "handlePlayItem()| item is null");
                    UiUtils.showToast(context, "获取播报内容失败");
                } else {
                    // The index chosen in buildPlaylist makes broadcasting start at the tapped
                    // document instead of the first row.
                    playerController.broadcast(play.documents, play.index, ReadSourceType.ARTICLE_DOC_ALL);
                }
            } else {
                UiUtils.showToast(context, "网络未连接");
            }
        }

    }

    /**
     * Walks all rows and turns each listen row whose first folder item yields metadata into a
     * CommonReadable. The index is the position of the matching row among those readables, not
     * among the rows.
     */
    private ParseResult buildPlaylist(DocumentItem item) {
        List<Readable> list = new ArrayList<>();
        ParseResult parseResult = new ParseResult();
        int i;
        int index = i = 0;
        while (i < contentList.size()) {
            ContentListItem<ContentItem> contentListItem = contentList.get(i);
            if (contentListItem != null) {
                ContentItem contentItem = contentListItem.data;
                // Non-listen rows, empty folder lists and null metadata are skipped, so they never
                // take up a slot in the playlist.
                if (contentItem != null && ArticleType.listen == contentItem.getArticleType() && !CommonUtils.isCollectionEmpty(contentItem.getFolderItems())) {
                    ListenFolderItem folderItem = (ListenFolderItem) contentItem.getFolderItems().get(0);
                    if (folderItem != null) {
                        ArticleSource source = ArticleSource.fromCode(folderItem.getSource());
                        ArticleMeta sourceType = ArticleTypeUtil.toSourceType(source);

                        MetaData metaData = MetaDataUtils.generateMetaData2(folderItem.getArticleInfo(), sourceType);
                        if (metaData != null) {
                            // The origin id is normalized so that it compares equal to the
                            // normalized id getView puts on the DocumentItem.
                            metaData.setOriginId(IdPrefixUtils.normalizeKey(folderItem.getItemCid()));
                            PlayListItem playListItem = new PlayListItem();
                            playListItem.setOriginId(metaData.getOriginId());
                            playListItem.setMetaData(metaData);
                            playListItem.setUpdateTime(System.currentTimeMillis());
                            playListItem.setSource(source);
                            playListItem.setTag(folderItem.getItemSid());
                            list.add(new CommonReadable(playListItem));

                            // With rows [article, listen A, listen B] and item B, the list becomes
                            // [A, B] and the index is 1. A null item or no match leaves the index
                            // at 0, and if several rows match, the last one wins.
                            if (item != null && !CommonUtils.isCharSequenceEmpty(item.getOriginId()) && item.getOriginId().equals(metaData.getOriginId())) {
                                index = list.size() - 1;
                            }
                        }
                    }
                }
            }
            ++i;

        }
        parseResult.index = index;
        parseResult.documents = list;
        return parseResult;
    }

    /**
     * Collects the readable articles from the given position on; when limited to one day,
     * stops at the first article not from the same day as the timestamp.
     */
    List<Readable> getReadableList(int startIndex, boolean sameDayOnly, long timestamp) {
        // Collects article info first so that an empty result can be reported as null instead of
        // an empty list.
        List<ArticleInfo> articleInfos = new ArrayList<>();
        for (int i = startIndex; i < contentList.size(); i++) {
            ContentListItem<ContentItem> contentListItem = contentList.get(i);
            // Only rows whose type field is 0 are considered. Other rows and rows without article
            // info are skipped without ending the scan.
            if (contentListItem != null && contentListItem.type == 0) {
                ContentItem contentItem = contentListItem.data;
                if (contentItem != null) {
                    ArticleInfo articleInfo = contentItem.getArticleInfo();
                    if (articleInfo != null) {
                        // The scan stops at the first article from a different day. With a Monday
                        // timestamp and rows Mon, Mon, Tue, Mon, only the first two are collected.
                        if (sameDayOnly && !DateUtils2.isSameDay(timestamp, articleInfo.getUpdateTime())) {
                            break;
                        }
                        articleInfos.add(articleInfo);
                    }
                }
            }
        }
        List<Readable> readables;
        // Returns null, not an empty list, when nothing was collected, so callers must check for
        // null.
        if (articleInfos.size() == 0) {
            Logger.debug(TAG, "getReadableList()| no content to play, return");
            readables = null;
        } else {
            readables = new ArrayList<>();
            for (ArticleInfo articleInfo : articleInfos) {
                if (articleInfo != null) {
                    // Every article gets the server TTS meta type regardless of its own kind,
                    // together with the current scene's source.
                    ArticleMeta sourceType = ArticleMeta.SERVER_TTS;
                    ArticleSource source = getArticleSourceType();
                    PlayListItem playListItem = ArticleDataHelper.buildPlayRecord(MetaDataUtils.generateMetaData2(articleInfo,
                            sourceType), source);
                    readables.add(new CommonReadable(playListItem));
                }
            }
        }
        return readables;
    }

    /**
     * Sends event SS01001 with view type 0. recordViewDetailEvent sends the same event id with
     * view type 1, and the other fields match.
     */
    static void recordPlayClickEvent(ContentItem contentItem) {
        Logger.debug(TAG, "recordPlayClickEvent() cardsInfo = " + contentItem);
        if (contentItem != null) {
            DataStatisticsHelper.recordOpEventWithParams("SS01001", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + contentItem.getSortNo())
                    .setExtra("d_pageno", "" + contentItem.getPageNo())
                    .setExtra("d_textno", getTextNo(contentItem))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", contentItem.getSsid())
                    .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                    .setExtra("d_viewtype", "0")
                    .setExtra("d_stype", contentItem.getSearchType())
                    .getExtras());
        }
    }

    /**
     * Stores the listen-row playlist and the tapped index in ReadableListManager before opening,
     * and clears them to null and -1 when the list is empty. It then opens the browser unless
     * content has to be fetched first.
     */
    void handleItemClick(DocumentItem item) {
        ParseResult parseResult = buildPlaylist(item);
        ReadableListManager readableListManager = ReadableListManager.getInstance();
        // The browser reads this shared list, so it must be set before the activity starts or the
        // content request is made.
        if (CommonUtils.isCollectionEmpty(parseResult.documents)) {
            readableListManager.setReadableList(null);
            readableListManager.setIndex(-1);
        } else {
            readableListManager.setReadableList(parseResult.documents);
            readableListManager.setIndex(parseResult.index);
        }
        // An item with no server ids has nothing to fetch and is opened directly.
        if (TextUtils.isEmpty(item.getServerId()) && TextUtils.isEmpty(item.getExtraServerId())) {
            Logger.debug(TAG, "handleItemClick() no serverId or extraServerId, go on");
            ActivityLauncher.startBrowserActivity(context, BrowserData.fromDocumentItem(item, ShowFlag.FLAG_SHOW_WITH_ACTION));
        } else if (TextUtils.isEmpty(item.getContentUrl()) && TextUtils.isEmpty(item.getContent())) {
            String serverId = item.getServerId();
            // The server id is preferred, and the extra server id is used only when the server id
            // is empty.
            String requestId = TextUtils.isEmpty(serverId) ? item.getExtraServerId() : serverId;
            Logger.debug(TAG, "handleItemClick() have serverId, but don't have contentUrl, request content now");
            context.getString(R.string.requesting_sync_article_content);
            // ColumnContentCallback receives the result of the request and handles the item once
            // its content arrives.
            contentLoader = new GetListenItemContentRequestHelper();
            contentLoader.setListener(new ColumnContentCallback(this, item));
            contentLoader.requestContents(requestId);
        } else {
            Logger.debug(TAG, "handleItemClick() have serverId and contentUrl, go on");
            ActivityLauncher.startBrowserActivity(context, BrowserData.fromDocumentItem(item, ShowFlag.FLAG_SHOW_WITH_ACTION));
        }
    }

    /**
     * Adds the metadata through DocumentHandler in no-play mode with the scene's source.
     * DocumentOptionCallback receives the outcome.
     */
    void openArticleDetail(MetaData metaData) {
        ArticleSource source = getArticleSourceType();
        DocumentHandler.getInstance()
                .addDocument(metaData, PlayMode.noPlay, source, false, true, true, new DocumentOptionCallback(this));
    }

    /**
     * The row's play state is refreshed first. After that the action toggles: it stops if this article
     * is playing, and needs a network or an offline document to start.
     */
    void handleArticlePlay(CommonArticleView articleView, ArticleInfo articleInfo) {
        // The row's play state is refreshed before the toggle decision, so it reflects the state
        // at the moment of the tap.
        ArticleSource source = getArticleSourceType();
        articleView.updatePlayState(ItemStateRefreshPresenter.getPlayState(articleInfo, source));
        if (DocumentUtil.isPlayingDocument(resolveArticleUrl(articleInfo))) {
            DocumentBroadcastController.getInstance().stopPlayback();
        } else if (!NetworkUtils.isConnected() && !OfflineResUtils.isCurrentDocOffline()) {
            UiUtils.showToast(context, "网络未连接");
        } else {
            // Feed scenes and theme_detail map to FEED_ARTICLE, search maps to SEARCH_ARTICLE, and
            // subscribe_detail maps to SUBSCRIBE_ARTICLE. Any other scene passes null.
            ReadSourceType readSourceType;
            if (category == ArticleScene.home_subscribe || category == ArticleScene.home_news
                    || category == ArticleScene.theme_detail) {
                readSourceType = ReadSourceType.FEED_ARTICLE;
            } else if (category == ArticleScene.search) {
                readSourceType = ReadSourceType.SEARCH_ARTICLE;
            } else if (category == ArticleScene.subscribe_detail) {
                readSourceType = ReadSourceType.SUBSCRIBE_ARTICLE;
            } else {
                readSourceType = null;
            }
            // Passes all rows, not only the visible ones, with the tapped article, so playback can
            // continue through the list.
            ArticleListPlayUtils.playAll(contentList.getItems(), articleInfo, readSourceType, source);
        }
    }

    /**
     * Same fields as recordPlayClickEvent, except that the view type is 1.
     */
    static void recordViewDetailEvent(ContentItem contentItem) {
        Logger.debug(TAG, "recordViewDetailEvent() cardsInfo = " + contentItem);
        if (contentItem != null) {
            DataStatisticsHelper.recordOpEventWithParams("SS01001", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + contentItem.getSortNo())
                    .setExtra("d_pageno", "" + contentItem.getPageNo())
                    .setExtra("d_textno", getTextNo(contentItem))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", contentItem.getSsid())
                    .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                    .setExtra("d_viewtype", "1")
                    .setExtra("d_stype", contentItem.getSearchType())
                    .getExtras());
        }
    }

    /**
     * Sends event SS01003 with the shared search fields and no view type field.
     */
    static void recordRemoveFromListEvent(ContentItem contentItem) {
        Logger.debug(TAG, "recordRemoveFromListEvent() cardsInfo = " + contentItem);
        if (contentItem != null) {
            DataStatisticsHelper.recordOpEventWithParams("SS01003", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + contentItem.getSortNo())
                    .setExtra("d_pageno", "" + contentItem.getPageNo())
                    .setExtra("d_textno", getTextNo(contentItem))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", contentItem.getSsid())
                    .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                    .setExtra("d_stype", contentItem.getSearchType())
                    .getExtras());
        }
    }

    /**
     * Re-queries the play state for visible document rows only. Does nothing while contentList is null.
     */
    void refreshDocItemPlayState() {
        if (contentList != null && !contentList.isEmpty() && listView != null) {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                View view = listView.getChildView(i - first);
                if (view instanceof ArticleDocItemView) {
                    ArticleDocItemView itemView = (ArticleDocItemView) view;
                    // Each view's bound document is read back from the view itself, so the result
                    // does not depend on the position-to-row mapping.
                    itemView.showPlayState(documentManager.getItemPlayState(itemView.getDocument()));
                }
            }
        }
    }

    /**
     * Sends event SS01002 with the same fields as recordRemoveFromListEvent. A null item records
     * nothing.
     */
    static void recordAddToListEvent(ContentItem contentItem) {
        Logger.debug(TAG, "recordAddToListEvent() cardsInfo = " + contentItem);
        if (contentItem != null) {
            DataStatisticsHelper.recordOpEventWithParams("SS01002", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + contentItem.getSortNo())
                    .setExtra("d_pageno", "" + contentItem.getPageNo())
                    .setExtra("d_textno", getTextNo(contentItem))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", contentItem.getSsid())
                    .setExtra("d_entrypage", SearchSourceHolder.getDefaultSource().getValue())
                    .setExtra("d_stype", contentItem.getSearchType())
                    .getExtras());
        }
    }


}
