/*
 * Delayed main-thread task that restarts the broadcast controller after the edited document
 * replaced the one being read. It uses the captured readable list, start index and source type.
 * autoPlay holds whether the player was playing before it was stopped, and true is always passed
 * as the final flag.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

final class PlaybackQueueRunnable implements Runnable {
    final PlaybackStartRunnable owner;
    final List<Readable> queue;
    final int startIndex;
    final ReadSourceType speechDocument;
    final boolean autoPlay;

    PlaybackQueueRunnable(PlaybackStartRunnable owner, List<Readable> queue, int startIndex, ReadSourceType speechDocument, boolean autoPlay) {
        this.owner = owner;
        this.queue = queue;
        this.startIndex = startIndex;
        this.speechDocument = speechDocument;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        DocumentBroadcastController.getInstance().broadcast(queue, startIndex, speechDocument, autoPlay, true);
    }
}
