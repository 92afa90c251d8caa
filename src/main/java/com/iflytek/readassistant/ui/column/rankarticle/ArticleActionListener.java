/*
 * Handles the two actions on an article row: the play button starts or toggles broadcast playback,
 * and the title opens the article in the in-app browser. Both paths rebuild the same queue from
 * the adapter's article rows, skipping the header and guide rows, and mark the clicked article as
 * current. Play hands that queue to the broadcast controller. Title click stores it in the
 * ReadableListManager singleton before launching the browser, so the browser page has the
 * surrounding list. A null article shows a toast and stops before any statistics are recorded.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.column.ColumnArticleItemListener;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the adapter whose context is used for toasts and the browser launch, and whose contents
 * supply the queue.
 */
final class ArticleActionListener implements ColumnArticleItemListener {

    final RankArticleAdapter adapter;

    ArticleActionListener(RankArticleAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 播放当前文章
     * 
     * @param article 文章
     */
    @Override
    public final void onPlayClick(ArticleInfo article) {
        if (article == null) {
            UiUtils.showToast(this.adapter.context, "文章为空");
            return;
        }
        // 播放按钮点击统计
        DataStatisticsHelper.recordOpEventWithBuilder("FT03019",
                EventExtraBuilder.create()
                        .setExtra("d_articleid", article.getArticleId())
                        .setExtra("d_title", article.getTitle()));

        // 根据已有数据，生成播放队列
        if (DocumentUtil.isArticlePlaying(article)) {
            // If the clicked article is the one already playing, the click toggles play and pause
            // on the running queue instead of rebuilding it.
            DocumentBroadcastController.getInstance().handlePlayOrPause();
            return;
        }
        List<ContentListItem<ContentItem>> items = this.adapter.contents.getItems();
        if(!CommonUtils.isCollectionEmpty(items)){
            List<Readable> playListItems = new ArrayList<Readable>();
            int currentPosition = 0;
            Readable current = null;
            for (ContentListItem<ContentItem> contentListItem: items) {
                // Rows of type 1 and 2 are the pinned header and guide rows, so only article rows
                // enter the queue. Rows [header, guide, A, B, C] give [A, B, C].
                if (contentListItem == null || contentListItem.data == null || 1 == contentListItem.type || 2 == contentListItem.type) {
                    continue;
                }
                ArticleInfo articleInfo = contentListItem.data.getArticleInfo();
                if (articleInfo == null) {
                    continue;
                }
                PlayListItem playListItem = new PlayListItem();
                playListItem.setSource(ArticleSource.column_article_list);
                playListItem.setUpdateTime(System.currentTimeMillis());
                // SERVER_TTS is chosen when ItemConverter.isEnabled is true for the article,
                // SERVER_AUDIO otherwise; the playlist item takes its origin id from the generated
                // metadata.
                MetaData metaData = MetaDataUtils
                        .generateMetaData2(
                                articleInfo,
                                ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS
                                        : ArticleMeta.SERVER_AUDIO);
                playListItem.setMetaData(metaData);
                playListItem.setOriginId(metaData.getOriginId());
                CommonReadable commonReadable = new CommonReadable(playListItem);
                playListItems.add(commonReadable);
                // Matching is by reference, so the current entry is found only when the listener
                // receives the same ArticleInfo instance that the list holds.
                if(articleInfo == article){
                    current = commonReadable;
                }
                commonReadable.setProgress(0, 1);
            }
            // Clicking B in [A, B, C] gives position 1; if no row matched, current is null and
            // indexOf returns -1.
            currentPosition = playListItems.indexOf(current);
            DocumentBroadcastController.getInstance().broadcast(playListItems, currentPosition, ReadSourceType.COLUMN);
        }

    }

    /**
     * 打开当前文章详情页
     * 
     * @param article 文章
     */
    @Override
    public final void onTitleClick(ArticleInfo article) {
        if (article == null) {
            UiUtils.showToast(this.adapter.context, "文章为空");
            return;
        }
        // title点击统计
        DataStatisticsHelper.recordOpEventWithBuilder("FT03020",
                EventExtraBuilder.create()
                        .setExtra("d_articleid", article.getArticleId())
                        .setExtra("d_title", article.getTitle()));
        String contentUrl = article.getContentUrl();
        // An empty content URL shows a toast and neither stores a list nor opens the browser.
        if (!StringUtils.isEmpty(contentUrl)) {
            List<ContentListItem<ContentItem>> items = this.adapter.contents.getItems();
            // With an empty list no readable list is stored, but the browser is still opened
            // below.
            if(!CommonUtils.isCollectionEmpty(items)){
                List<Readable> playListItems = new ArrayList<Readable>();
                Readable current = null;
                for (ContentListItem<ContentItem> contentListItem: items) {
                    // Same filter as onPlayClick: header and guide rows are skipped, and article
                    // rows become readables in list order.
                    if (contentListItem == null || contentListItem.data == null || 1 == contentListItem.type || 2 == contentListItem.type) {
                        continue;
                    }
                    ArticleInfo articleInfo = contentListItem.data.getArticleInfo();
                    if (articleInfo == null) {
                        continue;
                    }
                    PlayListItem playListItem = new PlayListItem();
                    playListItem.setSource(ArticleSource.column_article_list);
                    playListItem.setUpdateTime(System.currentTimeMillis());
                    MetaData metaData = MetaDataUtils
                            .generateMetaData2(
                                    articleInfo,
                                    ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS
                                            : ArticleMeta.SERVER_AUDIO);
                    playListItem.setMetaData(metaData);
                    playListItem.setOriginId(metaData.getOriginId());
                    CommonReadable commonReadable = new CommonReadable(playListItem);
                    playListItems.add(commonReadable);
                    // Reference match again; current stays null when the clicked article is not in
                    // the list.
                    if(articleInfo == article){
                        current = commonReadable;
                    }
                    commonReadable.setProgress(0, 1);
                    
                }
                // 设置阅读列表
                ReadableListManager readableListManager = ReadableListManager.getInstance();
                readableListManager.setReadableList(playListItems);
                readableListManager.setCurrent(current);
            }
            // The browser receives the clicked article with the column list source and the
            // show-with-action flag.
            ActivityLauncher.startBrowserActivity(this.adapter.context, BrowserData.fromArticleData(article,
                    ArticleSource.column_article_list, ShowFlag.FLAG_SHOW_WITH_ACTION));
        } else {
            UiUtils.showToast(this.adapter.context, "文章详情地址为空");
        }

    }

}
