/*
 * Lazily created, double-checked singleton whose init only logs and calls
 * ArticleListProvider.getArticleList.
 */
package com.iflytek.readassistant.business.home;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.article.ArticleListProvider;

/**
 * 首页数据管理：启动时即开始加载首页文章列表（先读缓存，再由首页请求服务端）
 */
public final class HomeDataManager {

    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile HomeDataManager instance;

    private HomeDataManager() {
    }

    public static HomeDataManager getInstance() {
        if (instance == null) {
            synchronized (HomeDataManager.class) {
                if (instance == null) {
                    instance = new HomeDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Building the list starts loading its cache, so Home has the cached articles when it opens.
     */
    public final void init() {
        Logger.debug("HomeDataManager", "init()");
        // The returned list is discarded; init relies only on the side effect of the call.
        ArticleListProvider.getArticleList();
    }
}
