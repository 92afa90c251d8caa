/*
 * Listener that a day-listen article item calls for a click on the article and for a click on its
 * play button.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.business.data.content.ArticleInfo;

/**
 * Callbacks from a day-listen article item. The play callback also receives the clicked item view.
 */
public interface DayListenArticleActionCallback {
    void onArticleClick(ArticleInfo article);

    void onArticlePlayClick(DayListenArticleView view, ArticleInfo article);
}
