/*
 * Lazily created singleton whose init fetches the recent-keyword list and the hot word from their
 * own singletons, so both are built and loaded at startup; the values are then only written to the
 * debug log.
 */
package com.iflytek.readassistant.business.keyword;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.search.HotSearchKeywordManager;
import com.iflytek.readassistant.business.search.RecentSearchKeywordsManager;

/**
 * 搜索关键词管理：启动时加载保存的最近搜索词和热词
 */
public final class KeywordManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partially constructed instance.
     */
    private static volatile KeywordManager instance;

    private KeywordManager() {
    }

    public static KeywordManager getInstance() {
        if (instance == null) {
            synchronized (KeywordManager.class) {
                if (instance == null) {
                    instance = new KeywordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both stores read their saved words when first built.
     */
    public final void init() {
        // The calls are made for their side effect of building the stores; the results serve only
        // the log line below.
        int recent = RecentSearchKeywordsManager.getInstance().getRecentKeywords().size();
        String hotWord = HotSearchKeywordManager.getInstance().getHotWord();
        Logger.debug("KeywordManager", "init()| recent = " + recent + " hotWord = " + hotWord);
    }
}
