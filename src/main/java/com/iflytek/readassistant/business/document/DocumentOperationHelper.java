/*
 * Turns metadata and local file paths into stored records. loadBook builds a document record and,
 * for favorites, either refreshes an existing list entry with the same origin id or inserts the
 * new one. loadChapter replaces an existing record with one built from new metadata and reads the
 * stored result back. loadBookById builds a NovelItem for a file and hands it to
 * NovelListController. The helper is a lazily created singleton whose list store is the
 * DocumentListController instance taken in the constructor.
 */
package com.iflytek.readassistant.business.document;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.book.source.BookRepository;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.DataKeyUtils;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.store.DocumentItemDao;

/**
 * 文档保存及修改辅助类
 * 1、保存文档，若列表中已存在则更新时间，否则插入列表
 * 2、修改文档信息
 * 3、保存本地文件文档
 */
public class DocumentOperationHelper implements BookRepository {
    private static final String TAG = "DocumentOperationHelper";
    private DocumentItemDao listStore;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile DocumentOperationHelper instance = null;

    public static DocumentOperationHelper getInstance(){
        if (instance == null) {  //第一个if
            synchronized (DocumentOperationHelper.class) {
                if (instance == null) {  //第二个if
                    instance = new DocumentOperationHelper();
                }
            }
        }
        return instance;
    }

    private DocumentOperationHelper(){
        this.listStore = DocumentListController.getInstance();
    }

    @Override
    public DocumentItem loadBook(MetaData metaData,
                                 ArticleSource documentSource, boolean isFavoriteDocument) {
        Logger.d(TAG, "saveHtmlDocument()| metaData = " + metaData + " source = "
                + documentSource + " insertToList= " + isFavoriteDocument);
        // Null metadata yields null and nothing is stored.
        if (metaData != null) {
            DocumentItem documentItem = ArticleDataHelper.buildRecord(metaData, documentSource);
            // 需要保存到文档列表
            if (isFavoriteDocument) {
                if (null != documentItem) {
                    // Existing entries are matched by origin id.
                    DocumentItem oldDocument = this.listStore.getItemById(documentItem.getOriginId());
                    // 已存在则更新时间以调整排序
                    if (null != oldDocument) {
                        // Only the update time changes; the freshly built record is dropped and
                        // the caller gets the stored object instead.
                        oldDocument.setUpdateTime(System.currentTimeMillis());
                        this.listStore.save(oldDocument);
                        return oldDocument;
                    } else {    //插入文档列表
                        this.listStore.insert(documentItem);
                    }
                }
            }
            // When isFavoriteDocument is false, the built record is returned without being stored.
            return documentItem;
        } else {
            return null;
        }
    }

    @Override
    public DocumentItem loadChapter(DocumentItem oriDocumentItem,
                               MetaData metaData, ArticleSource documentSource) {
        Logger.d(TAG, "modifyDocument()| metaData = " + metaData + " documentSource= " + documentSource);

        // Either argument null yields null and no update.
        if (null != oriDocumentItem && metaData != null) {
            DocumentItem newDocumentItem = ArticleDataHelper.buildRecord(metaData, documentSource);
            // 更新新数据，并返回
            this.listStore.update(oriDocumentItem, newDocumentItem);
            // The record is read back by the new metadata's origin id, which may differ from the
            // old record's id, so the caller gets the stored copy.
            DocumentItem tempDocumentItem = this.listStore.getItemById(metaData.getOriginId());
            return tempDocumentItem;
        } else {
            return null;
        }
    }

    /**
     * 保存 File 文档
     * @param filePath 文档路径
     * @return 文档记录
     */
    @Override
    public NovelItem loadBookById(String filePath, String cover, SpeakerInfo speaker) {
        Logger.d(TAG, "saveFileDocument()| filePath= " + filePath);
        // A null or empty path yields null and nothing is saved.
        if (!CommonUtils.isCharSequenceEmpty(filePath)) {
            String title = CommonUtils.getFileNameWithoutExtension(filePath, "默认文件");
            NovelItem novel = new NovelItem();
            // The novel id is generated from the file path.
            novel.setNovelId(DataKeyUtils.generateLocalKey(filePath));
            novel.setTitle(title);
            novel.setSource(StorageType.file_system);
            novel.setCoverUrl(cover);
            novel.setFilePath(filePath);
            // 加上递增计数，避免连续保存时时间相同
            long updateTime = System.currentTimeMillis() + uniqueCounter++;
            novel.setUpdateTime(updateTime);
            // Order and update time share one value, so both sort the same way.
            novel.setOrder(updateTime);
            novel.setSpeaker(speaker);
            // 保存到数据库中
            NovelListController.getInstance().addNovel(novel);
            return novel;
        }
        return null;
    }
    // 递增计数
    private static long uniqueCounter = 0;
}
