/*
 * Runnable posted by clearPlayList that clears the stored play list through the owner's db helper.
 */
package com.iflytek.readassistant.business.speech.document.playlist.impl;

final class ClearPlayListTask implements Runnable {
    final PlayListDbImpl owner;
    ClearPlayListTask(PlayListDbImpl owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.db.clear2();
    }
}
