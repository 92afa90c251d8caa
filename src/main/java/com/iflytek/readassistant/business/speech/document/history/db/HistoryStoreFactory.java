/*
 * Returns a new database-backed store on each call, so HistoryManager creates one store and keeps
 * it.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import com.iflytek.readassistant.business.speech.document.history.store.HistoryStore;

/**
 * 创建播放历史持久化工具类
 *
 */

public final class HistoryStoreFactory {
    /**
     * 创建播放历史持久化工具对象
     * @return 播放历史持久化工具对象
     */
    public static HistoryStore create() {
        return new HistoryStoreDbImpl();
    }
}
