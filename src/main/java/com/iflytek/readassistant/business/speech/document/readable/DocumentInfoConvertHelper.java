/*
 * Static helpers that turn stored documents into Readables for the play list and find where to
 * resume. A generic DocumentItem becomes a CommonReadable over a new PlayListItem. A NovelItem
 * becomes one ArticleReadable per chapter of its ChapterAnalyzer, and each of these shares the
 * same novel and analyzer. getReadableIndex reads the stored chapter index to start from.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

public final class DocumentInfoConvertHelper {

    public static Readable parseArticleItem(String setId, DocumentItem documentItem) {
        Readable readable = null;
        if (documentItem == null) {
            Logger.debug("DocumentInfoConvertHelper", "parseArticleItem()| param is null");
        } else {
            // Copies the document's fields into a new PlayListItem tagged with the set id; the
            // document's server id is stored as the item's tag.
            PlayListItem playListItem = new PlayListItem();
            playListItem.setSource(documentItem.getSource());
            playListItem.setMetaData(documentItem.getMetaData());
            playListItem.setUpdateTime(documentItem.getUpdateTime());
            playListItem.setOriginId(documentItem.getOriginId());
            playListItem.setSetId(setId);
            playListItem.setTag(documentItem.getServerId());
            readable = new CommonReadable(playListItem);
        }

        return readable;
    }

    public static List<Readable> toReadables(NovelItem documentItem, ChapterAnalyzer fetcher) {
        // Returns null for a null novel; otherwise the fetcher must be non-null because its
        // chapter list is read here.
        return documentItem == null ? null : toReadableList(documentItem, fetcher.getChapters(), fetcher);
    }

    public static List<Readable> toReadableList(NovelItem documentItem, List<ChapterInfo> articleItems, ChapterAnalyzer fetcher) {
        // Returns null, not an empty list, when the novel is null or there are no chapters;
        // FileDocumentCallback checks for null before using the result.
        if (documentItem != null && !CollectionUtils.isEmpty(articleItems)) {
            List<Readable> readables = new ArrayList<>();
            int maxIndex = articleItems.size();

            for (int index = 0; index < maxIndex; ++index) {
                ChapterInfo articleItem = articleItems.get(index);
                // Each chapter gets its own readable, but all of them share the novel object and
                // the analyzer, so their progress reads come from one place.
                ArticleReadable readable = new ArticleReadable(documentItem);
                readable.setArticle(articleItem);
                readable.setFetcher(fetcher);
                readables.add(readable);
            }

            return readables;
        } else {
            return null;
        }
    }

    public static int getReadableIndex(NovelItem documentItem) {
        int readableIndex = 0;
        if (documentItem != null) {
            BroadcastProgressInfo broadcastProgressInfo = documentItem.getBroadcastProgressInfo();
            // Resumes at the stored chapter unless the stored progress is exactly 1.0, which
            // restarts at index 0. Example: progress 0.4 on chapter 7 resumes at 7, while progress
            // 1.0 on chapter 7 gives 0.
            if (broadcastProgressInfo != null && broadcastProgressInfo.getProgress() != 1.0D) {
                readableIndex = broadcastProgressInfo.getCurrentPageIndex();
            }
        }
        return readableIndex;
    }
}
