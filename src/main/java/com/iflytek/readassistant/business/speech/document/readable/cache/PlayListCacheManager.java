/*
 * Process-wide singleton that holds the current play list of Readables with its latest position
 * and read source type, and keeps them across restarts. Position, source type, a file-document
 * flag and the novel id go into the FLYSETTING settings store. Common items go into a PlayListDao.
 * In file mode, the chapters of one novel are not stored; they are rebuilt by analyzing the novel
 * again. Restoration runs when an enabled FlagState event arrives on a background thread, and the
 * restored list is handed to DocumentBroadcastController through a task posted to the main thread.
 */
package com.iflytek.readassistant.business.speech.document.readable.cache;

import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.book.filter.FlagState;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.business.speech.document.playlist.dao.PlayListDao;
import com.iflytek.readassistant.business.speech.document.playlist.impl.PlayListDaoFactory;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 播放列表管理类
 *
 */
public class PlayListCacheManager {

    private static volatile PlayListCacheManager instance;
    static final String TAG = "PlayListCacheManager";
    /**
     * Copy-on-write list, so the main-thread broadcast task can iterate it while event or analysis
     * callbacks modify it, without a ConcurrentModificationException.
     */
    List<Readable> playList = new CopyOnWriteArrayList();
    /**
     * True when the list holds chapters of the novel whose id is fileDocId; in that mode the
     * PlayListDao is not used for items.
     */
    private boolean isFileDocument;

    /**
     * Null until an enabled FlagState event arrives; every use checks for null first.
     */
    private PlayListDao playListStore;
    private String fileDocId;
    private NovelListController articleManager;


    /**
     * Package-private because FileDocumentCallback and PlayListBroadcastTask read or reset it
     * directly.
     */
    int latestReadableIndex; //最近朗读的位置

    ReadSourceType broadcastType;//朗读类型

    private PlayListCacheManager() {
        // Registers for events on the speech, novel and playlist channels; the matching events are
        // delivered to onEventBackgroundThread.
        EventBusRegistry.registerIfAbsent(this, EventChannel.SPEECH, EventChannel.NOVEL, EventChannel.PLAYLIST);
    }

    public static PlayListCacheManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (PlayListCacheManager.class) {
                if (instance == null) {
                    instance = new PlayListCacheManager();
                }
            }
        }

        return instance;

    }


    /**
     * 校正朗读位置，播放列表不为空时设置到朗读控制器
     */
    final void schedulePlayListBroadcast() {
        //位置越界时重置为0
        if (latestReadableIndex < 0 || latestReadableIndex >= playList.size()) {
            // Example: a stored index of 5 with a three-item list falls back to 0.
            this.latestReadableIndex = 0;
        }

        Logger.debug(TAG, "init() mLatestReadableIndex = " + latestReadableIndex);
        // An empty list is never broadcast; otherwise the hand-off runs on the main handler.
        if (!playList.isEmpty()) {
            MainHandler.getMainHandler().post(new PlayListBroadcastTask(this));
        }
    }

    /**
     * 存储是不是文件
     */
    private void saveFileState() {
        // The flag and the novel id are written together so that restoration sees a matching pair.
        SettingsStore.getSettings("FLYSETTING")
                .putBoolean("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_IS_FILE",
                        isFileDocument);

        SettingsStore.getSettings("FLYSETTING")
                .putString("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID",
                        fileDocId);
    }

    /**
     * 保存朗读类型
     */
    private void saveBroadcastType() {
        // Stored as the lower-cased enum name, or null when there is no type; it is read back
        // through ReadSourceType.fromString.
        String broadcastType = this.broadcastType != null ? this.broadcastType.name().toLowerCase() : null;
        SettingsStore.getSettings("FLYSETTING")
                .putString("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE",
                        broadcastType);
    }

    /**
     * 朗读进度更新时保存当前条目，启用时从存储中恢复播放列表
     */
    public void onEventBackgroundThread(EventBaseParam param) {
        if (param instanceof ReadProgressUpdateEvent) {
            // Only common play lists persist progress here, and only when the current readable has
            // a PlayListItem; chapter readables return null from getItem.
            if (!this.isFileDocument) {
                Readable currentReadable = DocumentBroadcastController.getInstance().getCurrentReadable();
                PlayListItem playListItem = currentReadable.getItem();
                if (this.playListStore != null && playListItem != null) {
                    this.playListStore.update(playListItem);
                }
            }
        } else if (param instanceof FlagState) {
            FlagState enableParam = (FlagState) param;
            if (enableParam.isEnabled()) {
                Logger.debug("PlayListCacheManager", "init()");
                PlayListDao playListDao = PlayListDaoFactory.create();
                // The store is reloaded before it becomes the active store and before its list is
                // read below.
                playListDao.reload();
                this.playListStore = playListDao;
                this.isFileDocument = SettingsStore.getSettings("FLYSETTING")
                        .getBoolean("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_IS_FILE");
                this.fileDocId = SettingsStore.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID");
                this.latestReadableIndex = SettingsStore.getSettings("FLYSETTING")
                        .getInt("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX");
                this.broadcastType = ReadSourceType.fromString(
                        SettingsStore.getSettings("FLYSETTING")
                                .getString("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE"));

                this.articleManager = NovelListController.getInstance();
                // File mode rebuilds the chapters asynchronously; the broadcast happens later, in
                // FileDocumentCallback.onSuccess.
                if (this.isFileDocument) {
                    Logger.debug("PlayListCacheManager", "init() isFile = true, mFileDocId = " + this.fileDocId);
                    if (!TextUtils.isEmpty(this.fileDocId)) {
                        NovelItem fileDocument = articleManager.getNovel(this.fileDocId);
                        if (fileDocument != null) {
                            Logger.debug("PlayListCacheManager", "init() fileDocument is not empty");
                            ChapterAnalyzer fetcher = new ChapterAnalyzer(fileDocument);
                            fetcher.startAnalysis(new FileDocumentCallback(this, fileDocument, fetcher));
                        } else {
                            Logger.debug("PlayListCacheManager", "init() fileDocument is empty");
                        }
                    }
                } else {
                    Logger.debug("PlayListCacheManager", "init() not File");
                    // Null entries and entries without metadata are skipped, because
                    // CommonReadable reads its title and progress from the metadata.
                    Iterator iterator = playListDao.getPlayList().iterator();
                    while (iterator.hasNext()) {
                        PlayListItem item = (PlayListItem) iterator.next();
                        if (item != null && item.getMetaData() != null) {
                            CommonReadable readable = new CommonReadable(item);
                            // Restored items are appended to whatever playList already contains.
                            this.playList.add(readable);
                        }
                    }
                    this.schedulePlayListBroadcast();
                }
            }

        }
    }

    /**
     * 当播放列表改变是执行的操作
     *
     * @param readableList
     * @param broadcastType
     */
    public final void handlePlayListChanged(List<Readable> readableList, ReadSourceType broadcastType) {

        Logger.debug("PlayListCacheManager", new StringBuilder().append("handlePlayListChanged() readableList size = ").append(readableList == null ? 0 : readableList.size()).toString());
        if (readableList != null && !readableList.isEmpty()) {
            //设置当前的朗读类型
            this.broadcastType = broadcastType;
            //保存当前的broadcast文档类型、
            this.saveBroadcastType();
            // The mode is chosen from the first element only: a chapter readable there puts the
            // whole list in file mode.
            if (readableList.get(0) instanceof ArticleReadable) {
                fileDocId = ((ArticleReadable) readableList.get(0)).getDocument().getNovelId();
                isFileDocument = true;
                playList.clear();
                playList.addAll(readableList);
                saveFileState();
                if (playListStore != null) {
                    // The stored common list is emptied because file mode restores from fileDocId
                    // rather than from the store.
                    playListStore.clearPlayList();
                }
            } else {
                fileDocId = null;
                isFileDocument = false;
                // The file state is saved before the list is replaced, which also clears any
                // stored novel id.
                saveFileState();
                playList.clear();
                playList.addAll(readableList);
                List<PlayListItem> playListItems = new ArrayList();
                // Readables without a PlayListItem stay in the in-memory list but are left out of
                // what is saved to the store.
                for (final Readable readable : readableList) {
                    PlayListItem item = readable.getItem();
                    if (item != null) {
                        playListItems.add(item);
                    }
                }
                if (playListStore != null) {
                    playListStore.save(playListItems);
                }
            }
        } else {
            // A null or empty list resets all in-memory and persisted play-list state.
            clearPlayListCache();
        }
    }

    /**
     * 当切换一个新的 readable时候 保存当前播放的位置
     *
     * @param readableIndex
     */
    public final void handleReadableChanged(int readableIndex) {
        Logger.debug(TAG, "handleReadableChanged() currentReadableIndex = " + readableIndex);
        // The new index is kept in memory and written to settings so that the next restore resumes
        // there.
        this.latestReadableIndex = readableIndex;
        SettingsStore.getSettings("FLYSETTING")
                .putInt("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX",
                        latestReadableIndex);
    }

    public final List<Readable> getPlayList() {
        Logger.debug(TAG, "getPlayList()");
        // Returns the live list, not a copy; changes through it affect this manager directly.
        return playList;
    }

    public final Readable getLatestReadable() {
        Logger.debug(TAG, "getLatestReadable()");
        if (playList.isEmpty()) {
            return null;
        }

        // Uses the same clamping as schedulePlayListBroadcast and writes the corrected index back
        // to the field.
        if (this.latestReadableIndex < 0 || this.latestReadableIndex >= this.playList.size()) {
            this.latestReadableIndex = 0;
        }

        return this.playList.get(this.latestReadableIndex);
    }

    /**
     * 清空播放列表缓存
     */
    public final void clearPlayListCache() {
        Logger.debug("PlayListCacheManager", "clearPlayListCache()");
        if (this.playListStore != null) {
            this.playListStore.clearPlayList();
        }

        // Every field is reset before the save calls below, so the stored type is null, the file
        // flag is false, the novel id is null and the index is 0.
        this.latestReadableIndex = 0;
        this.playList.clear();
        this.fileDocId = null;
        this.isFileDocument = false;
        this.broadcastType = null;
        this.saveBroadcastType();
        this.saveFileState();
        SettingsStore.getSettings("FLYSETTING").putInt("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX",
                latestReadableIndex);

    }


}
