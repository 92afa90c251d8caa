/*
 * Runnable posted by save that inserts the filtered items into the database through the owner's
 * helper.
 */
package com.iflytek.readassistant.business.speech.document.playlist.impl;

import java.util.List;

final class SavePlayListTask implements Runnable {
    final PlayListDbImpl owner;
    final List items;
    SavePlayListTask(PlayListDbImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public final void run() {
        this.owner.db.insertList(this.items);
    }
}
