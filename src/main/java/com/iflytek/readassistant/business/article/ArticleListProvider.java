/*
 * Lazily creates the one shared ArticleList, an ArticleListImpl, using double-checked locking on
 * the class.
 */
package com.iflytek.readassistant.business.article;

/**
 * 热点文章列表Provider
 *
 */

public final class ArticleListProvider {

    private static ArticleList instance = null;

    /**
     * 获取热点文章列表实例
     */
    public static ArticleList getArticleList() {
        if (instance == null) {
            // The second null check inside the lock stops two callers racing past the first check
            // from both constructing an instance.
            synchronized (ArticleListProvider.class) {
                if (instance == null) {
                    instance = new ArticleListImpl();
                }
            }
        }
        return instance;
    }

}
