/*
 * Runnable posted by update that writes the given items to the database through the owner's
 * helper.
 */
package com.iflytek.readassistant.business.speech.document.playlist.impl;

import java.util.List;

final class PlayListUpdateTask implements Runnable {
    final PlayListDbImpl owner;
    final List items;
    PlayListUpdateTask(PlayListDbImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public final void run() {
        this.owner.db.updateList2(this.items);
    }
}
