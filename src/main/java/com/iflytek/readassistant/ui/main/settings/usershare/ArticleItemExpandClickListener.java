/*
 * Handles a click on an article item by loading its details, but skips the load whenever the
 * item's share info is already marked selected.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

final class ArticleItemExpandClickListener
        implements View.OnClickListener
{

    ArticleItemExpandClickListener(UserShareArticleItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (!this.itemView.shareInfo.isSelected())
            this.itemView.loadDetails();
    }

    final UserShareArticleItemView itemView;
}
