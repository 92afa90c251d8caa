/*
 * Delayed task that applies an edit to an existing document and keeps the live playlist
 * consistent. It rewrites the document through the document handler with noPlay and resets its
 * stored progress to zero. When the cached playlist is non-empty, it builds a new playlist item
 * carrying the edited metadata and the saved document's source, update time and id. If the old
 * document is the one being read, playback is stopped and the captured list is rebroadcast 200 ms
 * later from the same index. Otherwise matching readables are switched to the new item in place.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayMode;

import java.util.List;

final class PlaybackStartRunnable implements Runnable {
    final ArticleEditActivity activity;
    final MetaData article;
    final ArticleSource playMode;
    final DocumentCallback saveCallback;
    final DocumentBroadcastController player;

    PlaybackStartRunnable(ArticleEditActivity activity, MetaData article, ArticleSource playMode, DocumentCallback saveCallback, DocumentBroadcastController player) {
        this.activity = activity;
        this.article = article;
        this.playMode = playMode;
        this.saveCallback = saveCallback;
        this.player = player;
    }

    @Override
    public final void run() {
        // The pre-edit id is captured first. The playing check and readable matching below use it,
        // while the progress reset uses the id of the document returned by modifyDocument2.
        String originId = activity.articleItem.getOriginId();
        DocumentItem currentDoc = activity.documentManager.modifyDocument2(activity.articleItem, article, playMode, PlayMode.noPlay, saveCallback);
        String documentId = currentDoc.getOriginId();
        // 进度复位
        MetaDataUpdateHelper.getInstance().setDouble(documentId, 0.0);
        // 将正在播放的文档元数据改变
        if (!PlayListCacheManager.getInstance().getPlayList().isEmpty()) {
            // Player state is snapshotted before anything is stopped, so the restart resumes at
            // the same index and with the same playing state.
            boolean isPlaying = player.isPlaying();
            List<Readable> currentList = player.getReadableList();
            Readable currentReadable = player.getCurrentReadable();
            int currentIndex = player.getCurrentIndex();
            ReadSourceType type = player.getPlayType();

            PlayListItem newItem = new PlayListItem();
            newItem.setMetaData(article);
            newItem.setSource(currentDoc.getSource());
            newItem.setUpdateTime(currentDoc.getUpdateTime());
            newItem.setOriginId(currentDoc.getOriginId());
            // Current document: the playlist cache is cleared and playback stopped. The current
            // readable keeps its set id but now points at the new item, and the rebroadcast is
            // scheduled 200 ms later.
            if (DocumentUtil.isPlayingDocument(originId)) {
                //是当前播放文档，播放内容发生变化, 停掉当前播放，重新播放
                PlayListCacheManager.getInstance().clearPlayListCache();
                DocumentBroadcastController.getInstance().stop(true);
                CommonReadable currentCommonReadable = (CommonReadable) currentReadable;
                newItem.setSetId(currentCommonReadable.getPlayListItem().getSetId());
                currentCommonReadable.setPlayListItem(newItem);
                MainHandler.getMainHandler().postDelayed(new PlaybackQueueRunnable(this, currentList, currentIndex, type, isPlaying), 200L);
            } else {
                // 设置新值
                for (Readable r : currentList) {
                    if (r instanceof CommonReadable) {
                        CommonReadable readable = (CommonReadable) r;
                        PlayListItem item = readable.getPlayListItem();
                        if (item != null && originId.equals(item.getOriginId())) {
                            readable.setPlayListItem(newItem);
                            newItem.setSetId(item.getSetId());
                        }
                    }
                }
            }
        }
    }
}
