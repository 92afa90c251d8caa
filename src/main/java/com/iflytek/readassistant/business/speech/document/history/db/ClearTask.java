/*
 * Runnable posted by HistoryStoreDbImpl.clear; when run, it empties the history table through the
 * owner's helper.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

final class ClearTask implements Runnable {

    final HistoryStoreDbImpl owner;

    ClearTask(HistoryStoreDbImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.historyDao.clear2();
    }
}
