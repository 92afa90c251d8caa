/*
 * Glide listener for the novel cover: a failed load puts the novel title into the cover text view
 * through UiUtils.setTextOrHide, while a loaded image hides that text.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.base.cache.UiUtils;

final class CoverLoadListener implements RequestListener {
    final NovelDetailActivity activity;

    CoverLoadListener(NovelDetailActivity novelDetailActivity) {
        activity = novelDetailActivity;
    }

    @Override
    public final boolean onException(Exception exception, Object obj, Target target, boolean flag) {
        UiUtils.setTextOrHide(activity.coverTitleText, activity.novel.getTitle());
        // Returning false in both callbacks leaves Glide to update the target as it normally
        // would.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj1, Target target,
            boolean flag, boolean flag1) {
        activity.coverTitleText.setVisibility(View.GONE);
        return false;
    }
}
