/*
 * Listener on the footer's loading spin that only writes debug log lines when the animation
 * starts, ends or repeats, and only when debug logging is on. It holds the footer but never
 * changes it, so nothing the footer shows depends on it.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.view.animation.Animation;

import com.iflytek.common.core.util.Logger;

final class FooterAnimationListener implements Animation.AnimationListener {
    final DefaultLoadMoreFooter footer;

    FooterAnimationListener(DefaultLoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsDefaultFooter", "onAnimationStart()");
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsDefaultFooter", "onAnimationEnd()");
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsDefaultFooter", "onAnimationRepeat()");
        }
    }
}
