/*
 * Two article categories; ShowViewConfig stores one, defaulting to wx_article.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

/**
 * 文章类型分类
 */
public enum ArticleCategory {
    wx_article,

    cl_article,
}
