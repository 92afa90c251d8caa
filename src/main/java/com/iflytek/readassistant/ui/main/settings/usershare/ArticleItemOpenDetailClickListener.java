/*
 * Opens the share detail screen for an article item. It builds an intent for
 * UserShareArticleDetailActivity, puts the item's share info under the EXTRA_SHARE_CARD_INFO key,
 * and starts it through ActivityLauncher with the item view's context.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;

final class ArticleItemOpenDetailClickListener
        implements View.OnClickListener
{

    ArticleItemOpenDetailClickListener(UserShareArticleItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View paramView)
    {
        Intent intent = new Intent(this.itemView.getContext(), UserShareArticleDetailActivity.class);
        intent.putExtra("EXTRA_SHARE_CARD_INFO", this.itemView.shareInfo);
        ActivityLauncher.startActivityByIntent(this.itemView.getContext(), intent);
    }

    final UserShareArticleItemView itemView;
}
