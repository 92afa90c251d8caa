/*
 * Runnable posted by update; when the handler runs it, it writes the one-item list back through
 * the owner's helper.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import java.util.List;

final class UpdateItemsTask implements Runnable {

    final HistoryStoreDbImpl owner;
    final List items;

    UpdateItemsTask(HistoryStoreDbImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.historyDao.updateList2(items);
    }
}
