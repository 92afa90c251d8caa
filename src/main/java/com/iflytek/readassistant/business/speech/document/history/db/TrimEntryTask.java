/*
 * Runnable posted by add for each oldest entry dropped by the 20-item cap; it deletes the row by
 * origin id, the same call RemoveEntryTask makes.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import com.iflytek.readassistant.business.data.content.PlayListItem;

final class TrimEntryTask implements Runnable {

    final HistoryStoreDbImpl owner;
    final PlayListItem entry;

    TrimEntryTask(HistoryStoreDbImpl owner, PlayListItem entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        owner.historyDao.deleteByKey2(entry.getOriginId());
    }
}
