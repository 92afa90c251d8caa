/*
 * Toggles an article item's details on click, but only while the item is expanded. Each such
 * toggle also records the op event FT09008 through DataStatisticsHelper.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

final class ArticleItemStatClickListener
        implements View.OnClickListener
{

    ArticleItemStatClickListener(UserShareArticleItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (this.itemView.expanded)
        {
            UserShareArticleItemView.toggleDetails(this.itemView);
            DataStatisticsHelper.recordOpEvent("FT09008");
        }
    }

    final UserShareArticleItemView itemView;
}
