/*
 * Builds a playback queue from every article row in the adapter's list and hands it to the shared
 * broadcast controller, starting at the first article found. The adapter creates this listener and
 * passes it to each guide row, whose play-all button calls playAll through GuideViewClickListener.
 * It reads the adapter's contents at click time, so the queue reflects whatever the list held at
 * that moment.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the adapter whose contents are read on each click.
 */
final class AdapterPlayAllListener implements PlayAllListener {

    final RankArticleAdapter adapter;

    AdapterPlayAllListener(RankArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void playAll() {
        // 播放全部按钮点击统计
        DataStatisticsHelper.recordOpEvent("FT03018");
        // 播放全部，从第一篇文章开始
        List<ContentListItem<ContentItem>> dataList = this.adapter.contents.getItems();
        // An empty or null list ends here with a log line, before any queue is built.
        if (CommonUtils.isCollectionEmpty(dataList)) {
            Logger.log("RankArticleAdapter", "onClickPlayAll() | contentDataList is null");
            return;
        }

        ArticleInfo currentArticleInfo = null;
        // Picks the start article: the first row with data and a non-null ArticleInfo, in list
        // order.
        for (ContentListItem<ContentItem> contentListItem : dataList) {
            if (contentListItem == null || contentListItem.data == null) {
                continue;
            }
            ArticleInfo articleInfo = contentListItem.data.getArticleInfo();
            if (articleInfo != null) {
                currentArticleInfo = articleInfo;
                break;
            }
        }

        // No article at all means nothing to play, so no broadcast is made.
        if (currentArticleInfo == null) {
            return;
        }
        
        // 根据已有数据，生成播放队列
        List<ContentListItem<ContentItem>> items = this.adapter.contents.getItems();
        if(!CommonUtils.isCollectionEmpty(items)){
            List<Readable> playListItems = new ArrayList<Readable>();
            int currentPosition = 0;
            Readable current = null;
            for (ContentListItem<ContentItem> contentListItem: items) {
                // Types 1 and 2 are the column header and guide rows that RankArticleListPresenter
                // pins at the top, and they are not queued. For example, rows [header, guide, A,
                // B] give the queue [A, B].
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
                // The metadata kind depends on ItemConverter.isEnabled: SERVER_TTS when it returns
                // true, SERVER_AUDIO otherwise.
                MetaData metaData = MetaDataUtils
                        .generateMetaData2(
                                articleInfo,
                                ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS
                                        : ArticleMeta.SERVER_AUDIO);
                playListItem.setMetaData(metaData);
                playListItem.setOriginId(metaData.getOriginId());
                CommonReadable commonReadable = new CommonReadable(playListItem);
                playListItems.add(commonReadable);
                // The start entry is matched by reference to the ArticleInfo chosen above, not by
                // id.
                if(articleInfo == currentArticleInfo){
                    current = commonReadable;
                }
                commonReadable.setProgress(0, 1);
            }
            // With queue [A, B] and A chosen, currentPosition is 0; List.indexOf gives -1 if
            // current stayed null.
            currentPosition = playListItems.indexOf(current);
            DocumentBroadcastController.getInstance().broadcast(playListItems, currentPosition, ReadSourceType.COLUMN);
        }
    }
}
