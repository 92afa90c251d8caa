/*
 * Runnable posted by add when an equal entry is replaced; when run, it deletes that entry's
 * database row by origin id.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import com.iflytek.readassistant.business.data.content.PlayListItem;

final class RemoveEntryTask implements Runnable {

    final HistoryStoreDbImpl owner;
    final PlayListItem entry;

    RemoveEntryTask(HistoryStoreDbImpl owner, PlayListItem entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        owner.historyDao.deleteByKey2(entry.getOriginId());
    }
}
