/*
 * Runnable posted by save ahead of the insert task; it empties the stored play list through the
 * owner's db helper.
 */
package com.iflytek.readassistant.business.speech.document.playlist.impl;

final class ClearBeforeSaveTask implements Runnable {
    final PlayListDbImpl owner;
    ClearBeforeSaveTask(PlayListDbImpl owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.db.clear2();
    }
}
