/*
 * Keeps an online novel's playlist supplied by asking the chapter list manager for more chapters
 * when few are left to play. A ReadableChangedEvent triggers the check. It runs only when the
 * current item is an ArticleReadable whose novel is online_public and the playlist holds fewer
 * items than the novel's chapter count. The manager later calls onChaptersLoaded, which drops
 * results for any novel other than the one now playing. Otherwise it runs a ChapterAnalyzer, and
 * PlaylistChapterCallback appends the converted chapters. A single instance is created lazily.
 */
package com.iflytek.readassistant.business.speech.prepare2;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.chapter.ChapterListListener;
import com.iflytek.readassistant.business.chapter.NovelChapterListManager;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 专辑章节数据加载Controller
 *   
 * @Description: 作用是根据专辑播放列表，提前拉取后续章节后加载
 */
public class PlaylistPrepareController
        implements ChapterListListener {

    private static final String TAG = "PlaylistPrepareController";
    
    private volatile static PlaylistPrepareController sInstance;

    /**
     * 文章列表播放器
     */
    DocumentBroadcastController playlist;
    
    /**
     * 构造
     */
    private PlaylistPrepareController() {
        playlist = DocumentBroadcastController.getInstance();
        // The singleton stays registered as a chapter listener and on the read events; nothing
        // removes it.
        NovelChapterListManager.getInstance().addListener(this);
        EventBusRegistry.register(this, EventChannel.READ);
    }
    
    /**
     * 获取实例
     */
    public static PlaylistPrepareController getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (PlaylistPrepareController.class) {
                if (sInstance == null) {
                    sInstance = new PlaylistPrepareController();
                }
            }
        }
        return sInstance;
        
    }

    /**
     * 事件处理
     */
    public void onEventBackgroundThread(EventBaseParam event) {
        // Only ReadableChangedEvent is handled here; a read start does not trigger a fetch.
        if (event instanceof ReadableChangedEvent) {
            preparePlaylistData();
        } 
    }

    /**
     * 拉取章节
     */
    private void preparePlaylistData() {
        // 仅服务端的在线小说才尝试拉取下一页章节
        NovelItem item = getCurrentNovel();
        if (item == null) {
            Logger.debug(TAG,
                    "preparePlaylistData() not a server novel, return");
            return;
        }
        // Chapter count from the novel's metadata, used as the upper bound for the playlist size.
        int novelChapterNum = NovelUtils.toNovelInfo(item).getChapterNum();
        
        // 当前播放列表中文章数目
        int playlistSize = playlist.getReadableCount();
        int currentIndex = playlist.getCurrentIndex();
        
        Logger.debug(TAG,
                "preparePlaylistData() playlistSize = " + playlistSize
                        + ", currentIndex = " + currentIndex
                        + ", chapterNum = " + novelChapterNum);
        
        // 播放列表已包含全部章节，不需要再拉取
        if (playlistSize >= novelChapterNum) {
            return;
        }
        
        // 剩余章节不多时再拉取下一页
        if (playlistSize - currentIndex <= 10) {
            Logger.debug(TAG,
                    "preparePlaylistData() request more chapter");
            NovelChapterListManager.getInstance()
                    .requestChapterList(item);
        }
    }
    
    /**
     * 获取当前正在朗读的在线小说
     * @return 如果当前正在朗读在线小说，返回该小说；无则返回null
     */
    private NovelItem getCurrentNovel() {
        Readable current = playlist.getCurrentReadable();
        // Any other kind of readable, or a novel that is not online_public, yields null, and
        // preparePlaylistData then stops.
        if (current instanceof ArticleReadable) {
            NovelItem novel = ((ArticleReadable)current).getDocument();
            // 仅对在线小说拉取后续章节
            if (novel.getSource() == StorageType.online_public) {
               return novel;
            }
        }
        
        return null;
    }

    @Override
    public void onChaptersLoaded(NovelItem novelItem,
            List<ChapterInfo> chapterInfoList) {
        Logger.debug(TAG,
                "onSuccess() novelItem = " + novelItem
                        + ", chapterInfoList = "
                        + chapterInfoList);
        // Needs a non-null novelItem. When nothing online is playing, getCurrentNovel returns null
        // and the comparison is false, so chapters that arrive after playback has left that novel
        // are ignored.
        if (!novelItem.equals(getCurrentNovel())) {
            Logger.debug(TAG,
                    "onSuccess() novel changed, ignore");
            return;
        }
        
        Logger.debug(TAG, "onSuccess() append playlist");
        // The same analyzer is handed to the callback, so the instance that ran the analysis is
        // also used to convert the chapters.
        ChapterAnalyzer appender = new ChapterAnalyzer(
                novelItem);
        appender.startAnalysis(new PlaylistChapterCallback(this,
                novelItem, chapterInfoList, appender));
    }

    /**
     * Errors are only logged; the next readable change near the end can request again.
     */
    @Override
    public void onError(NovelItem novelItem, String errorCode,
            String errorDesc) {
        Logger.debug(TAG,
                "onError() novelItem = " + novelItem
                        + ", errorCode = " + errorCode);
    }
}
