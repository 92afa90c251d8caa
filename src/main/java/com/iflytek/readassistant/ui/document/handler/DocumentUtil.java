/*
 * Helpers that turn documents into Readable play items and query the DocumentBroadcastController's
 * current readable. createPlayItem converts a document list, falling back to just the current
 * document. getDocumentType maps an article source to the broadcast type passed with each
 * broadcast. isItemPlaying and isArticlePlaying go through isPlayingDocument, which compares an
 * origin id with the current CommonReadable's metadata. getPlayState builds on it and also saves
 * playback progress.
 */
package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.DocumentInfoConvertHelper;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章内容转为待朗读内容
 */
public final class DocumentUtil {
    /**
     * 通过文章列表和指定当前的文章获取解析后的list列表与位置
     */
    public static ParseResult createPlayItem(String operationType, List<DocumentItem> documentList, DocumentItem current) {
        // Returns null only when current is null; otherwise documents is a list that is empty when
        // every item fails to parse.
        ParseResult parseResult = null;
        List<Readable> documents = null;
        if (current == null) {
            Logger.log("DocumentUtil", "parseFrom()| param is null");
        } else {


            parseResult = new ParseResult();
            // An empty list falls back to a one-item list holding current.
            if (CommonUtils.isCollectionEmpty(documentList)) {
                documentList = CommonUtils.asList(new DocumentItem[]{current});
            }
            //当前播放对象的索引
            parseResult.index = documentList.indexOf(current);
            // When current is not in the given list, only current is parsed instead of the whole
            // list.
            if (parseResult.index < 0) {
                //获取失败 设置为播放的当前文章
                documentList = CommonUtils.asList(new DocumentItem[]{current});
            }
            if (documentList != null && !documentList.isEmpty()) {
                documents = new ArrayList<>();
                int size = documentList.size();
                for (int i = 0; i < size; i++) {
                    DocumentItem documentItem = documentList.get(i);
                    // Items that parse to null are left out, so documents can be shorter than the
                    // source list.
                    Readable readable = DocumentInfoConvertHelper.parseArticleItem(operationType, documentItem);
                    if (readable != null) {
                        documents.add(readable);
                    }
                }
            }

            parseResult.documents = documents;
        }
        return parseResult;
    }

    /**
     * 获取播报类型
     */
    public static ReadSourceType getDocumentType(DocumentItem documentItem) {
        // Null items, null sources and unlisted sources all map to ARTICLE_DOC; url_parse and
        // copy_read share COPY_READ.
        ReadSourceType type = ReadSourceType.ARTICLE_DOC;
        if (documentItem == null) {
            return type;
        }
        ArticleSource articleSource = documentItem.getSource();
        if (articleSource == null) {
            return type;
        }
        switch (articleSource) {
            case subscribe:
                return ReadSourceType.FEED_ARTICLE;
            case url_parse:
            case copy_read:
                return ReadSourceType.COPY_READ;
            case user_edit:
                return ReadSourceType.AUDITION;
            default:
                return type;
        }
    }

    /**
     * 判断某个朗读内容是否在播放
     */
    public static boolean isCurrentlyPlaying(Readable readable) {
        boolean isPlaying = false;
        if (readable != null) {
            Readable currentPlaying = DocumentBroadcastController.getInstance()
                    .getCurrentReadable();
            // Matches by reference first, then by equals called on the given readable.
            isPlaying = currentPlaying != null
                    && (currentPlaying == readable || readable
                    .equals(currentPlaying));
        }
        return isPlaying;
    }

    /**
     * 判断播放队列中的某条是否在播放
     */
    public static boolean isItemPlaying(PlayListItem item) {
        if (item == null) {
            return false;
        }
        return isPlayingDocument(item.getOriginId());
    }

    /**
     * 判断原始记录是否在播放
     */
    public static boolean isArticlePlaying(ArticleInfo itemArticle) {
        if (itemArticle == null) {
            return false;
        }
        // The key form depends on ItemConverter.isEnabled: a TTS key when it holds, an audio key
        // otherwise; either is then compared as an origin id.
        String id = ItemConverter.isEnabled(itemArticle) ? OriginKeyUtils.generateTtsKey(itemArticle)
                : OriginKeyUtils.generateAudioKey(itemArticle);
        return isPlayingDocument(id);
    }

    /**
     * 判断某篇文章是否为当前朗读内容
     */
    public static boolean isPlayingDocument(String id) {
        Readable currentReadable = DocumentBroadcastController.getInstance()
                .getCurrentReadable();
        if (currentReadable == null) {
            return false;
        }

        MetaData metaData;
        // Only CommonReadable carries a play list item to compare, so any other readable type
        // counts as not playing.
        if (currentReadable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) currentReadable;
            PlayListItem listItem = commonReadable.getPlayListItem();
            metaData = listItem.getMetaData();
        } else {
            return false;
        }
        if (metaData == null) {
            return false;
        }
        return StringUtils.isEqual(id, metaData.getOriginId());
    }

    /**
     * 获取播放状态：1 播放中，2 暂停，3 未播放
     */
    public static int getPlayState(String id) {
        int playState;
        // True here covers both playing and paused, since it only checks that id belongs to the
        // current readable.
        if (isPlayingDocument(id)) { // 判断是否正在播放或暂停
            // 保存当前播放位置
            Readable currentReadable = DocumentBroadcastController.getInstance()
                    .getCurrentReadable();
            // Each call for the current document stores its progress under id, so polling the
            // state also saves the position.
            MetaDataUpdateHelper.getInstance().setDouble(id,
                    currentReadable.getProgress());
            // The controller's global playing flag alone decides between 1 and 2.
            if (DocumentBroadcastController.getInstance().isPlaying()) {
                playState = 1;
            } else {
                playState = 2;
            }
        } else {
            playState = 3;
        }
        return playState;
    }
}
