/*
 * Chooses where a novel's chapter list comes from and when waiting callers are told it is ready.
 * The constructor picks a BookDataSource: a file extractor for local files, otherwise a model
 * extractor over the item. startAnalysis then does one of four things: answers from the in-memory
 * list, asks NovelChapterListManager with a ChapterAnalyzerCallback waiting for the result, fails
 * at once for plain online items, or starts an AnalysisTask whose completion reaches the
 * per-document callbacks held by ChapterAnalyzingListenerManager. The chapters list is shared
 * state that loadChapters refills and the getters expose.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.common.lib.thread.ThreadPools;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter.NovelChapterListManager;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.content.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.business.content.extractor.ModelContentExtractor;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.book.source.BookDataSource;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills and reports the chapter list of one NovelItem through ActionCallback; how depends on the
 * item's StorageType.
 */
public final class ChapterAnalyzer {
    public static ChapterAnalyzer create(NovelItem NovelItem) {
        return new ChapterAnalyzer(NovelItem);
    }

    final NovelItem documentInfo;

    final String docId;

    /**
     * Filled only by loadChapters; getChapters hands out this same list, so callers see later
     * refills.
     */
    private final ArrayList<ChapterInfo> chapters = new ArrayList<>();

    /**
     * Null when a file_system item has no path or its file is missing. startAnalysis then reports
     * success with no chapters, and getChapterText falls back to null.
     */
    BookDataSource chapterSource;

    ChapterAnalyzingListenerManager listenerManager;

    public ChapterAnalyzer(NovelItem NovelItemInfo) {
        if (NovelItemInfo == null) {
            throw new RuntimeException("document info is null");
        }
        this.documentInfo = NovelItemInfo;
        docId = NovelItemInfo.getNovelId();

        listenerManager = ChapterAnalyzingListenerManager.getInstance();

        // 构造chapterSource
        StorageType docType = documentInfo.getSource();
        if (StorageType.file_system == docType) {
            if (!CommonUtils.isCharSequenceEmpty(documentInfo.getFilePath())) {
                String filePath = documentInfo.getFilePath();
                if (FileCacheUtils.exists(filePath)) {
                    chapterSource =
                                    ContentExtractorFactory.createExtractor(filePath);
                }
            }
        } else {
            // Every source other than file_system, including both online kinds, reads chapters
            // from the item through ModelContentExtractor.
            chapterSource =
                            new ModelContentExtractor(documentInfo);
        }
    }

    /**
     * 章节列表分析
     *
     * @param callback 分析结果回调
     */
    // 按文档来源分几种情况回调：
    // 1、online_public：内存中有章节列表则直接回调，否则请求章节列表，加载完成后回调；
    // 2、online：直接回调失败；
    // 3、其他：内存中有章节列表则直接回调，否则在后台分析文档章节列表，
    //    分析完成后回调所有注册的listener
    public final void startAnalysis(final ActionCallback callback) {
        if (StorageType.online_public == documentInfo.getSource()) {
            loadChapters(documentInfo);
            if (!CollectionUtils.isEmpty(chapters)) {
                // 内存中有
                callback.onSuccess();
            } else {
                // Before the network request, broadcast progress is cleared and the item saved,
                // and onStart tells the caller a request is under way.
                documentInfo.setBroadcastProgressInfo(null);
                NovelListController.getInstance().updateNovel(documentInfo);
                callback.onStart();
                // 内存中没有，请求章节列表
                final NovelChapterListManager manager = NovelChapterListManager.getInstance();
                // 添加在线文档章节列表监听器
                manager.addListener(new ChapterAnalyzerCallback(this, callback, manager));
                manager.requestChapterList(documentInfo);
            }
        } else if (StorageType.online == documentInfo.getSource()) {
            callback.onFailure();
        } else {
            loadChapters(documentInfo);
            if (!CommonUtils.isCollectionEmpty(chapters)) {
                // chapter list has been stored in memory
                callback.onSuccess();
                return;
            }

            // An entry for docId exists from the first registered callback until
            // NotifyListenersTask removes it. Later callers therefore join the running analysis
            // instead of submitting another task.
            boolean alreadyAnalyzing = listenerManager.isAnalyzing(docId);
            if (!alreadyAnalyzing) {
                if (null == chapterSource) {
                    callback.onSuccess();
                    return;
                }
                // analyze the chapters in the background
                ThreadPools.EXECUTOR.execute(new AnalysisTask(this));
            }
            // Registered whether or not a task was just started, so every waiting caller is kept
            // under docId until NotifyListenersTask calls and clears them.
            listenerManager.addAnalyzingListener(docId, callback);
        }
    }

    public final List<ChapterInfo> getChapters() {
        return chapters;
    }

    public final int getChapterCount() {
        return chapters.size();
    }

    /**
     * Returns the chapter's own content when non-empty, otherwise the source's getNameOf result.
     * Returns null for a null chapter or when there is no source.
     */
    public final String getChapterText(ChapterInfo chapter) {
        if (chapter == null) {
            return null;
        } else {
            String ChapterTxt = chapter.getContent();
            if (!StringUtils.isEmpty(ChapterTxt)) {
                return ChapterTxt;
            } else {
                return chapterSource != null ?
                        chapterSource.getNameOf(chapter) :
                        null;
            }
        }
    }

    /**
     * Replaces chapters and returns true only when the looked-up list is non-empty; an empty or
     * null result leaves the previous contents untouched. Online items return false without any
     * lookup, and online_public items are read from NovelChapterListManager rather than the item.
     */
    final boolean loadChapters(NovelItem novelItemInfo) {
        List<ChapterInfo> chapterList = null;
        if (StorageType.online_public == novelItemInfo.getSource()) {
            chapterList =
                            NovelChapterListManager.getInstance()
                                            .loadChapters(novelItemInfo);
        } else if (StorageType.online == novelItemInfo.getSource()) {
            return false;
        } else {
            chapterList = novelItemInfo.getChapterList();
        }
        if (!CollectionUtils.isEmpty(chapterList)) {
            chapters.clear();
            chapters.addAll(chapterList);
            return true;
        } else {
            return false;
        }
    }
}
