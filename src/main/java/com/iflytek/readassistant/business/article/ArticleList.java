package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

/**
 * 热点文章列表
 *
 */

public interface ArticleList {

    /**
     * 请求热点文章列表信息
     * @param direction 请求方式
     */
    void requestArticles(int direction);

    /**
     * 获取热点文章列表
     */
    List<ContentItem> getArticles();
}
