/*
 * Runnable posted by add; when the handler runs it, it inserts the given items, here a one-item
 * list, through the owner's helper.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import java.util.List;

final class InsertItemsTask implements Runnable {

    final HistoryStoreDbImpl owner;
    final List items;

    InsertItemsTask(HistoryStoreDbImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.historyDao.insertList(items);
    }
}
