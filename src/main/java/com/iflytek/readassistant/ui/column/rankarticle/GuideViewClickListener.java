/*
 * Routes clicks from the guide row to that row's PlayAllListener; only the play-all button id is
 * handled, and a click before a listener is set does nothing.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class GuideViewClickListener implements View.OnClickListener {

    final RankArticleGuideView guideView;

    GuideViewClickListener(RankArticleGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rank_article_play_all_btn:
                if (guideView.playAllListener != null) {
                    guideView.playAllListener.playAll();
                }
                break;
            default:
                break;
        }
    }
}
