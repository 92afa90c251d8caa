/*
 * Prepares listen-list content for CommonReadable items. It supplies a
 * DocumentContentRequestHelper to batch server ids, matches each returned ListenItem to a
 * readable, and writes the returned text into that readable's metadata. A readable's key is the
 * tag stored on its PlayListItem or, if that is empty, the server id of the local document found
 * by its origin id. The request helper uses the same order when it queues ids, so an item queued
 * by either key can be matched back.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.speech.prepare2.AbstractDataPreparer;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.request.DocumentContentRequestHelper;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

/**
 * 听单内容准备辅助类
 */
public final class DocumentContentPrepareHelper extends AbstractDataPreparer {
    /**
     * 业务中使用的TAG
     */
    @Override
    protected final String getLogTag() {
        return "DocumentContentPrepareHelper";
    }

    @Override
    protected final ParaSource<ListenItem> createCache() {
        return new DocumentContentRequestHelper();
    }

    @Override
    protected final boolean isReadableMatch(Readable absReadable, Object data) {
        boolean isMatch = false;
        ListenItem listenItem = (ListenItem) data;
        // A readable of another type, or a null item, is never a match.
        if (!(absReadable instanceof CommonReadable) || listenItem == null) {
            return false;
        }

        String itemSid = listenItem.getItemSid();

        PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();

        // 先判断MetaData本身是否保存了Tag
        isMatch = StringUtils.equals(itemSid, playListItem.getTag());

        // 再判断从本地的DocumentListController中查询到的sid是否与给定的sid一致
        if (!isMatch) {
            // This is the fallback lookup. For example, with an empty tag and origin id "d1" whose
            // local document has server id "s9", a ListenItem with sid "s9" matches.
            DocumentItem documentItem = DocumentListController.getInstance()
                    .getItemById(playListItem.getOriginId());
            if (documentItem != null) {
                isMatch = StringUtils.equals(itemSid, documentItem.getServerId());
            }
        }
        return isMatch;
    }

    /**
     * 将内容设置到对应的ReadableItem中
     */
    @Override
    protected final void writeContent(Readable absReadable, Object data) {
        ListenItem listenItem = (ListenItem) data;
        if (!(absReadable instanceof CommonReadable) || listenItem == null) {
            return;
        }

        ArticleInfo articleInfo = listenItem.getArticleInfo();
        // An item with no article info or with empty content leaves the readable untouched, so it
        // stays without content.
        if (articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
            return;
        }
        String content = articleInfo.getContent();

        PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();

        playListItem.getMetaData().setContent(content);

        // The update helper is keyed by the listen item's cid, not by the play list item's origin
        // id as in the article preparer.
        final String itemCid = listenItem.getItemCid();
        MetaDataUpdateHelper.getInstance().setContent(itemCid, content);
    }
}
