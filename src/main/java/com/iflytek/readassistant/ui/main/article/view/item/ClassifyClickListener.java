/*
 * Routes clicks on the header's play part to the owner's OnPlayClickListener, read at click time
 * so a listener set later still takes effect; other ids are ignored.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class ClassifyClickListener implements View.OnClickListener {
    final ArticleClassifyView owner;

    ClassifyClickListener(ArticleClassifyView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.article_classify_play_btn_part:
                if (owner.playListener != null)
                {
                    owner.playListener.onPlayClick();
                }
                break;
            default:
                break;
        }
    }
}
