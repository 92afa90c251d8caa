/*
 * Builds the row views of the hot column list and handles play actions on its article rows.
 * getItemViewType maps each ContentListItem to a view type from its type field, or to 5 for theme
 * content and 0 for items with article info. getView creates the matching view when none is
 * recycled and binds article or theme data to it. The static helpers build playlists and look up
 * document entries. They choose a TTS or an audio origin key by ItemConverter.isEnabled. An
 * ItemStateRefreshPresenter is attached in the constructor, and refreshItems updates the play
 * state of visible article rows. destroy3 releases the presenter, the listeners and the context.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.banner.ColumnBannerView;
import com.iflytek.readassistant.ui.column.ColumnEntryView;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListPlayUtils;
import com.iflytek.readassistant.ui.main.article.view.item.BaseArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.CommonArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.OnePicArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfig;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public final class ColumnHotArticleContentAdapter<CATEGORY> extends BaseContentAdapter<CATEGORY, ContentItem>
    implements ItemStateRefreshView {
    /**
     * Set to null by destroy3; getView then builds plain Views on the application context, and
     * showToast receives null.
     */
    Context context;

    private ShowViewConfig showConfig;

    /**
     * Attached to this adapter in the constructor; detached and set to null in destroy3.
     */
    private ItemStateRefreshPresenter refreshPresenter;

    /** 收集可播放的文章，生成播放列表；没有可播放内容时返回null */
    static List getReadableList(ColumnHotArticleContentAdapter adapter) {
        ArrayList articles = new ArrayList<>();
        for (int i = 0; i < adapter.contents.size(); i++) {
            ContentListItem listItem = (ContentListItem) adapter.contents.get(i);
            // Only entries whose type field is 0 and that have a ContentItem with ArticleInfo are
            // collected; entries of every other type are skipped.
            if (listItem != null && listItem.type == 0) {
                ContentItem contentItem = (ContentItem) listItem.data;
                if (contentItem != null) {
                    ArticleInfo articleInfo = contentItem.getArticleInfo();
                    if (articleInfo != null) {
                        articles.add(articleInfo);
                    }
                }
            }
        }
        ArrayList readableList;
        // With no playable article the caller gets null rather than an empty list.
        if (articles.size() == 0) {
            Logger.debug("ColumnHotArticleContentAdapter", "getReadableList()| no content to play, return");
            readableList = null;
        } else {
            readableList = new ArrayList<>();
            for (ArticleInfo articleInfo : (ArrayList<ArticleInfo>) articles) {
                if (articleInfo != null) {
                    // Each article becomes a play record from metadata tagged SERVER_TTS when
                    // ItemConverter.isEnabled is true, otherwise SERVER_AUDIO. The record uses
                    // source column_hot and is wrapped in a CommonReadable.
                    PlayListItem playableItem = ArticleDataHelper.buildPlayRecord(MetaDataUtils.generateMetaData2(articleInfo,
                            ItemConverter.isEnabled(articleInfo)
                            ? ArticleMeta.SERVER_TTS
                            : ArticleMeta.SERVER_AUDIO), ArticleSource.column_hot);
                    readableList.add(new CommonReadable(playableItem));
                }
            }
        }
        return readableList;
    }

    /**
     * Adds the content with PlayMode.noPlay and source column_hot; the ColumnHotDocumentCallback
     * passed here does nothing when a document is selected.
     */
    static void addToDocument(ColumnHotArticleContentAdapter adapter, MetaData content) {
        DocumentHandler.getInstance()
                .addDocument(content, PlayMode.noPlay, ArticleSource.column_hot, false, true, true,
                        new ColumnHotDocumentCallback(adapter));
    }

    /** 正在播放则切换播放状态，否则在有网或可离线时开始播放 */
    static void handlePlayClick(ColumnHotArticleContentAdapter adapter, CommonArticleView articleView,
            ArticleInfo articleInfo) {
        // The play state is refreshed first, so the view reflects current play state before the action
        // runs.
        articleView.updatePlayState(ItemStateRefreshPresenter.getPlayState(articleInfo, ArticleSource.column_hot));
        // The key choice matches getDocumentItem: the TTS key when ItemConverter.isEnabled is
        // true, else the audio key. If that document is already playing, the click only toggles
        // play and pause.
        if (DocumentUtil.isPlayingDocument(ItemConverter.isEnabled(articleInfo)
                ? OriginKeyUtils.generateTtsKey(articleInfo) : OriginKeyUtils.generateAudioKey(articleInfo))) {
            DocumentBroadcastController.getInstance().handlePlayOrPause();
        } else if (!NetworkUtils.isNetworkAvailable() && !OfflineResUtils.isCurrentDocOffline()) {
            // Offline, and the current document has no offline copy: only a toast is shown and
            // nothing plays.
            UiUtils.showToast(adapter.context, "网络未连接");
        } else {
            // Otherwise every list item is handed to ArticleListPlayUtils.playAll together with
            // the clicked article.
            ArticleListPlayUtils.playAll(adapter.contents.getItems(), articleInfo,
                    ReadSourceType.COLUMN_HOT, ArticleSource.column_hot);
        }
    }

    public ColumnHotArticleContentAdapter(Context context) {
        super(context);
        this.context = context;
        // Created per adapter so that play-state changes can reach this adapter through
        // refreshItems.
        refreshPresenter = new ItemStateRefreshPresenter();
        refreshPresenter.attachView(this);
    }

    @Override
    protected final long computeItemId(int position, ContentListItem<ContentItem> data) {
        // The id equals the row position, so an item's id changes whenever rows above it are
        // inserted or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Covers types 0 to 5 as returned by getItemViewType; -1 equals
        // Adapter.IGNORE_ITEM_VIEW_TYPE, so such rows are not recycled.
        return 6;
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry maps to -1 and so falls to the plain View in getView.
        ContentListItem item = contents.get(position);
        if (item == null) {
            return -1;
        }

        // 引导条目
        if (3 == item.type) {
            return 3;
        }
        // 占位条目
        if (2 == item.type) {
            return 2;
        }
        // 栏目条目
        if (1 == item.type) {
            return 1;
        }
        // banner条目
        if(4 == item.type) {
            return 4;
        }
        // 主题条目
        if (item.data != null && ArticleType.theme == ((ContentItem)item.data).getArticleType()) {
            // The theme check runs only after types 1 to 4, so a type-0 item whose ArticleType is
            // theme gets 5, while a type-1 item never does.
            return 5;
        }

        //一张图条目
        if (((ContentItem)item.data).getArticleInfo() != null) {
            // Any remaining item with ArticleInfo uses the one-picture view, type 0; an item with
            // neither theme type nor ArticleInfo gets -1.
            return 0;
        }

        return -1;
    }

    @Override
    public final View getView(final int position, final View convertView, ViewGroup parent) {
        ContentListItem item = contents.get(position);
        View itemView = convertView;
        // False only for the last row; it hides that row's divider line further down.
        boolean nextItemNotLast = position != contents.size() - 1;
        // A view is built only when none is recycled; a recycled view already matches the type
        // because the list reuses views by getItemViewType.
        if (convertView == null) {
            int itemViewType = getItemViewType(position);
            Logger.debug("ColumnHotArticleContentAdapter", "getView type = " + itemViewType);
            Context context = this.context;
            // After destroy3 the context is null, so each row becomes an empty View on the
            // application context.
            if (context == null) {
                itemView = new View(ReadAssistantApp.getAppContext());
            } else {
                switch (itemViewType) {
                    case 1:
                        itemView = new ColumnEntryView(context);
                        break;
                    case 3:
                        itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_hot_guide_view, null);
                        break;
                    case 2:
                        itemView = ColumnHotEmptyItemFactory.createEmptyItemView(context);
                        break;
                    case 5:
                        itemView = new ColumnHotThemeCardView(context);
                        break;
                    case 4:
                        itemView = new ColumnBannerView(context);
                        break;
                    case 0:
                        itemView = new OnePicArticleView(context);
                        break;
                    default:
                        itemView = new View(context);
                        break;
                }
            }
        }

        itemView.setVisibility(View.VISIBLE);
        // Binds an article row: show config, content, whether the article already has a document
        // entry, a click listener holding this position, divider visibility and current play
        // state.
        if (itemView instanceof BaseArticleView && item.data != null) {
            ContentItem contentItem = (ContentItem) item.data;
			OnePicArticleView oneView = (OnePicArticleView)itemView;
            oneView.setConfig(showConfig);
            oneView.setContent(contentItem);
            oneView.updateAddListState(getDocumentItem(contentItem) != null);
            oneView.setContentList(new ColumnHotArticleClickListener(this, position));
            oneView.setLineDividerVisible(nextItemNotLast);
			OnePicArticleView.reset();
            oneView.updatePlayState(ItemStateRefreshPresenter.getPlayState(contentItem.getArticleInfo(), ArticleSource.column_hot));
        }
        // Theme rows are bound again on every getView call, so scrolling back to one also logs its
        // statistics event again.
        if (itemView instanceof ColumnHotThemeCardView) {
            ((ColumnHotThemeCardView)itemView).bindData((ContentItem)item.data);
            ContentItem contentItem = (ContentItem)item.data;
            // A null item or an empty title falls back to "推荐主题", the same default that
            // ColumnHotThemeCardView shows.
            String title = contentItem == null || CommonUtils.isCharSequenceEmpty(contentItem.getTitle()) ? "推荐主题" : contentItem.getTitle();
            DataStatisticsHelper.recordOpEventWithBuilder("FT16001",
                    EventExtraBuilder.create().setExtra("d_theme_title", title));
        }

        // Skin and font are applied to each returned view, whether new or recycled.
        SkinManager.getInstance().applyToView(itemView, true);
        FontChangeManager.getInstance().applyFont(itemView);

        return itemView;
    }

    /** 根据内容获取文档条目 */
    static DocumentItem getDocumentItem(ContentItem item) {
        // Returns null for a missing item or ArticleInfo, and also when DocumentListController has
        // no entry under the key.
        if (null == item) {
            return null;
        }
        ArticleInfo info = item.getArticleInfo();
        if(null == info) {
            return null;
        }
        String refinedArticleOriginKey;

        // The same key rule as handlePlayClick, so lookups and playing checks refer to the same
        // document.
        if (ItemConverter.isEnabled(info)) {
            refinedArticleOriginKey = OriginKeyUtils.generateTtsKey(info);
        } else {
            refinedArticleOriginKey = OriginKeyUtils.generateAudioKey(info);
        }

        return DocumentListController.getInstance().getItemById(refinedArticleOriginKey);
    }

    @Override
    public final void refreshItems() {
        // Nothing to refresh with no rows or, after destroy3, with no content listener.
        if (contents.isEmpty() || contentListener == null) {
            return;
        }
        int mFirstVisibleItem = contentListener.getFirstVisiblePosition();
        // Despite its name this holds the last visible position, and the loop includes it.
        int mVisibleItemCount = contentListener.getLastVisiblePosition();
        for (int i = mFirstVisibleItem; i <= mVisibleItemCount; i++) {
            // Child views are indexed from the first visible row; for example, with positions 10
            // to 14 visible, children 0 to 4 are read.
            View childView = contentListener.getChildView(i - mFirstVisibleItem);
            if (childView == null || !(childView instanceof CommonArticleView)) {
                continue;
            }
            CommonArticleView articleView = (CommonArticleView)childView;
            ContentItem contentItem = articleView.getContent();
            if (null == contentItem) {
                continue;
            }

            articleView.updatePlayState(ItemStateRefreshPresenter.getPlayState(contentItem.getArticleInfo(), ArticleSource.column_hot));
        }
    }

    @Override
    public final void destroy3() {
        super.destroy3();

        Logger.debug("ColumnHotArticleContentAdapter", "destroy()");

		// After the superclass cleanup, the context, the listeners and the presenter are dropped
		// so the adapter holds no view or context.
		context = null;
        listener = null;
        contentListener = null;

        if (refreshPresenter != null) {
            refreshPresenter.detachView();
            refreshPresenter = null;
        }
    }

    @Override
    public final void showError(String error) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showToast(String toast) {
        UiUtils.showToast(context, toast);
    }
}
