/*
 * Runnable posted to the main thread that hands the manager's play list, latest index and read
 * source type to DocumentBroadcastController. All three are read when the task runs, not when it
 * is posted.
 */
package com.iflytek.readassistant.business.speech.document.readable.cache;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;

/**
 * 将播放列表设置到朗读控制器的任务
 */
final class PlayListBroadcastTask implements Runnable {

    final PlayListCacheManager cacheManager;

    PlayListBroadcastTask(PlayListCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public final void run() {
        Logger.debug(PlayListCacheManager.TAG, "run() set playlist to broadcast controller");
        DocumentBroadcastController.getInstance().broadcast(cacheManager.playList, cacheManager.latestReadableIndex, cacheManager.broadcastType, false, false);
    }
}
