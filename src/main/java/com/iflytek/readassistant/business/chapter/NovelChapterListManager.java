/*
 * Serves a book's chapter list from the weak-reference memory cache or from the book's local file,
 * requests the chapters after the last one already known, and passes results to registered
 * listeners. requestChapterList keeps at most one request per book in flight through the
 * pendingRequests map, which ChapterListCallback clears when the reply or error arrives. The
 * callback appends the new chapters to the file and calls notifyChaptersLoaded or notifyError on
 * the thread that delivers the reply. needsMoreChapters compares the stored count with the
 * server's chapter count.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.book.file.DecryptingFileInputStream;
import com.iflytek.readassistant.business.book.request.GetBookChapterRequestHelper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 书架章节目录管理器
 */
public class NovelChapterListManager {
    /**
     * Also used by ChapterListCallback for its log lines.
     */
    static final String LOG_TAG = "NovelChapterListManager";

    /**
     * 单例
     */
    private static NovelChapterListManager instance;

    /**
     * 章节目录监听器列表，数据改变后需要通知的回调处理者（即订阅者）列表
     */
    private List<ChapterListListener> listeners = new CopyOnWriteArrayList<ChapterListListener>();

    /**
     * 正在加载章节的书籍id列表,避免重复加载的请求
     */
    final Map<String, String> pendingRequests = new HashMap<String, String>();

    /**
     * 私有化构造函数
     */
    private NovelChapterListManager() {
    }

    /**
     * 获取管理器单例
     *
     * @return 管理器单例
     */
    public static NovelChapterListManager getInstance() {
        // Creates the single instance lazily; the second null check inside the class lock stops
        // two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (NovelChapterListManager.class) {
                if (instance == null) {
                    instance = new NovelChapterListManager();
                }
            }
        }

        return instance;
    }

    /**
     * 加载书籍对应的章节列表（可以从本地，也可以从内存中）
     *
     * @param novelItem 书籍条目
     * @return 书籍对应章节列表
     */
    public static List<ChapterInfo> loadChapters(NovelItem novelItem) {
        if (novelItem == null) {
            return null;
        }

        // 从内存中加载章节列表
        List<ChapterInfo> chapters = ChapterCache.getCachedChapters(novelItem
                .getNovelId());
        // A list still held in memory wins over the file and is returned as the same object, so
        // callers that change it change the cached list.
        if (chapters != null) {
            return chapters;
        }

        // 内存中没有则从本地加载
        NovelSourceSite novelSourceSite = novelItem.getCurrentSourceSite();
        // The default site is the same one ChapterListCallback assigns before writing, so the path
        // resolved here matches the file it wrote.
        if (novelSourceSite == null) {
            novelSourceSite = NovelUtils.createDefaultPlaylistItem();
        }

        // 章节列表是否存在
        boolean hasNovelChapter = NovelFileUtils.hasNovelChapterFile(novelItem,
                novelSourceSite);
        // With no file, null rather than an empty list is returned, and requestChapterList then
        // starts from sort 1.
        if (!hasNovelChapter) {
            return null;
        }

        return readNovelChapterFile(novelItem, novelSourceSite);
    }

    /**
     * 加载章节列表
     *
     * @param novelItem 书籍条目
     */
    public final void requestChapterList(NovelItem novelItem) {
        if (novelItem == null) {
            Logger.debug(LOG_TAG, "requestNovelChapterList()| novelItem= " + novelItem);
            return;
        }

        // 获取基本信息
        long sort = 1;
        List<ChapterInfo> chapters = loadChapters(novelItem);
        // The next request starts right after the last stored entry, which is taken to be the
        // highest sort. If that entry has sort 57, sort becomes 58; with nothing stored it stays
        // 1.
        if (!CollectionUtils.isEmpty(chapters)) {
            ChapterInfo chapterInfo = chapters.get(chapters.size() - 1);
            sort = chapterInfo.getSort() + 1;
        }

        // 准备开始请求
        Logger.debug(LOG_TAG, "downloadChapterFile()| novelItem= " + novelItem
                + ", sort = " + sort);

        if (novelItem == null) {
            notifyError(novelItem, "300006",
                    "PARAM is null");
            return;
        }

        // The server-side description supplies the novel id and book source id used in the request
        // below.
        ServerNovelInfo serverNovelInfo = NovelUtils.toNovelInfo(novelItem);
        if (null == serverNovelInfo) {
            notifyError(novelItem, "300006",
                    "serverNovelInfo is null");
            return;
        }

        // 加锁检查并锁定
        synchronized (pendingRequests) {
            // Check and insert happen under one lock, so a second call for the same book while the
            // first is in flight returns silently, with no listener notified. Only
            // ChapterListCallback removes the entry.
            if (pendingRequests.get(novelItem.getNovelId()) != null) {
                return;
            }

            pendingRequests.put(novelItem.getNovelId(), novelItem.getNovelId());
        }

        // 下载章节对应的txt文件
        GetBookChapterRequestHelper downloadUrlRequestHelper = new GetBookChapterRequestHelper();
        // The callback is given this manager and the book, so it can clear the pending entry and
        // notify listeners when the reply comes.
        downloadUrlRequestHelper.sendRequest(serverNovelInfo.getNovelId(), serverNovelInfo
                .getBookSource().getSourceId(), sort, new ChapterListCallback(this, novelItem));
    }

    /**
     * 判断 书籍章节列表是否应该更新
     *
     * @param novelItem 书籍
     * @return 章节列表是否应该更新
     */
    public static boolean needsMoreChapters(NovelItem novelItem) {
        if (novelItem == null) {
            return false;
        }

        List<ChapterInfo> chapters = loadChapters(novelItem);
        // A book with no local chapters is reported as not needing more, so it never triggers an
        // update through this check.
        if (CommonUtils.isCollectionEmpty(chapters)) {
            return false;
        }

        ServerNovelInfo serverNovelInfo = NovelUtils.toNovelInfo(novelItem);
        if (serverNovelInfo == null) {
            return false;
        }

        // Example: 120 stored chapters against a server count of 130 gives true; an equal or
        // larger local count gives false.
        return chapters.size() < serverNovelInfo.getChapterNum();
    }

    /**
     * 增加加载章节目录的监听者
     *
     * @param listener 加载章节目录的监听者
     */
    public final void addListener(ChapterListListener listener) {
        // Duplicates are ignored. The copy-on-write list lets the notify loops iterate while
        // listeners are added or removed.
        if (listener == null || listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * 移除加载章节目录的监听者
     *
     * @param listener 加载章节目录的监听者
     */
    public final void removeListener(ChapterListListener listener) {
        if (listener == null) {
            return;
        }

        listeners.remove(listener);
    }

    /**
     * 读取本地书籍章节列表
     *
     * @param novelItem       书籍
     * @param novelSourceSite 书籍来源站点
     * @return 章节列表，读取失败时为null
     */
    private static List<ChapterInfo> readNovelChapterFile(NovelItem novelItem,
                                                          NovelSourceSite novelSourceSite) {
        if (novelItem == null) {
            return null;
        }

        List<ChapterInfo> chapters = null;
        List<String> chapterTexts = readChapterFile(novelItem,
                NovelFileUtils.getChapterFilePath(novelItem, novelSourceSite));

        // A null line list (empty path or read failure) gives null, and an empty file gives an
        // empty list.
        if (chapterTexts != null) {
            chapters = new ArrayList<ChapterInfo>();
            for (String one : chapterTexts) {
                if (one != null) {
                    // Lines with fewer than five fields are logged and skipped, and fields after
                    // the fifth are ignored.
                    String[] items = one.split("@divider@");
                    if (items.length < 5) {
                        Logger.error(LOG_TAG, "readNovelChapterFile() | chapter key word error");
                        continue;
                    }

                    String sort = items[0];
                    String id = items[1];
                    String chapterName = items[2];
                    String url = items[3];
                    String words = items[4];

                    ChapterInfo chapter = new ChapterInfo();
                    // A non-numeric sort or words value throws NumberFormatException, which is not
                    // caught here and reaches the caller of loadChapters.
                    chapter.setSort(Long.parseLong(sort));
                    chapter.setId(id);
                    chapter.setChapterName(chapterName);
                    chapter.setUrl(url);
                    chapter.setWords(Long.parseLong(words));

                    chapters.add(chapter);
                }
            }
        }

        return chapters;
    }

    /**
     * 读取本地章节列表文件
     *
     * @param novelItem            书籍
     * @param chapterListCachePath 本地章节列表文件地址
     * @return 文件中的各行文本，读取失败时为null
     */
    private static List<String> readChapterFile(NovelItem novelItem, String chapterListCachePath) {
        // A missing book or empty path yields null, not an empty list.
        if (novelItem == null || CommonUtils.isCharSequenceEmpty(chapterListCachePath)) {
            return null;
        }

        List<String> lines = new ArrayList<String>();
        DecryptingFileInputStream ins = null;
        try {
            // Opened with the book as well as the path, the same pair ChapterListCallback gives
            // the writing stream.
            ins = new DecryptingFileInputStream(novelItem,
                    chapterListCachePath);

            // The reader uses the platform default charset, the same default that getBytes uses
            // when the lines are written.
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
            String line;
            while (null != (line = reader.readLine())) {
                lines.add(line);
            }
            reader.close();

        } catch (Exception exception) {
            if (Logger.isDebugMode()) {
                Logger.error(LOG_TAG, "unGZipFile() exception = "
                        + exception);
            }
            // Any failure while opening or reading throws away the lines already read.
            return null;
        } finally {
            if (ins != null) {
                try {
                    // The stream is closed again in finally, so it is released even when readLine
                    // throws before reader.close runs.
                    ins.close();
                } catch (Exception e) {
                    if (Logger.isDebugMode()) {
                        Logger.error(LOG_TAG, "unGZipFile() e = " + e);
                    }
                }
            }
        }
        return lines;
    }

    /**
     * 通知监听器，章节加载完毕
     *
     * @param novelItem 书籍条目
     * @param chapters  章节列表
     */
    void notifyChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapters) {
        // Listeners are called one after another on the calling thread, in the order they were
        // added.
        for (ChapterListListener listener : listeners) {
            if (listener != null) {
                listener.onChaptersLoaded(novelItem, chapters);
            }
        }
    }

    /**
     * 通知监听器，加载章节失败
     *
     * @param novelItem    书籍条目
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    final void notifyError(NovelItem novelItem, String errorCode, String errorMessage) {
        for (ChapterListListener listener : listeners) {
            if (listener != null) {
                listener.onError(novelItem, errorCode, errorMessage);
            }
        }
    }
}
