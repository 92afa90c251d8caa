/*
 * Routes clicks from a day-listen article item to the action listener held by its
 * DayListenArticleView. A click on the item root passes the article, and a click on the play area
 * passes both the view and the article. When actionListener is null nothing is called, and clicks
 * from any other view id are ignored.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class DayListenArticleClickListener implements View.OnClickListener{
    final DayListenArticleView articleView;

    DayListenArticleClickListener(DayListenArticleView articleView) {
        this.articleView = articleView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.day_listen_article_item_root:
                if (articleView.actionListener != null) {
                    articleView.actionListener.onArticleClick(articleView.article);
                }
                break;

            case R.id.day_listen_article_item_play_part:
                if (articleView.actionListener != null) {
                    articleView.actionListener.onArticlePlayClick(articleView, articleView.article);
                }
                break;
            default:
                break;
        }
    }
}
