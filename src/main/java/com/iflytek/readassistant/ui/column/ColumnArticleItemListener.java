/*
 * Callback contract for the two tappable parts of a column article item; both methods receive the
 * item's article.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.business.data.content.ArticleInfo;

public interface ColumnArticleItemListener {
    void onTitleClick(ArticleInfo article);

    void onPlayClick(ArticleInfo article);
}
