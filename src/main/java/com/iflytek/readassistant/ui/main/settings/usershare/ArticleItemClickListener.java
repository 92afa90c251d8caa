/*
 * Forwards a click on any child of an article item view to that view's content callback, if one is
 * set, passing the view, the clicked child's id and the item's share info.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

final class ArticleItemClickListener
        implements View.OnClickListener
{

    ArticleItemClickListener(UserShareArticleItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (this.itemView.contentCallback != null)
            this.itemView.contentCallback.onComponentClicked(this.itemView, paramView.getId(), this.itemView.shareInfo, null);
    }

    final UserShareArticleItemView itemView;
}
