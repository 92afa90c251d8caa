/*
 * Routes clicks inside a column article item view to that view's listener. A tap on the title view
 * calls onTitleClick, and a tap on the play wrapper calls onPlayClick, each with the item's
 * current article.
 */
package com.iflytek.readassistant.ui.column;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class ColumnArticleItemClickListener implements View.OnClickListener {
    final ColumnArticleItemView itemView;

    ColumnArticleItemClickListener(ColumnArticleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        // The listener and article are read at click time, so later changes to them take effect.
        // Clicks from any other view id, or clicks arriving while the item has no listener, do
        // nothing.
        switch(view.getId()) {
            case R.id.txtview_column_article_item_title:
                if (this.itemView.listener != null) {
                    this.itemView.listener.onTitleClick(this.itemView.article);
                    return;
                }
                break;
            case R.id.layout_column_article_item_play_wrapper:
                if (this.itemView.listener != null) {
                    this.itemView.listener.onPlayClick(this.itemView.article);
                    return;
                }
                break;
        }

    }
}
