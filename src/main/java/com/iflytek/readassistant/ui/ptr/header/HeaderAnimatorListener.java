/*
 * Logs the refresh header's spin lifecycle when debug logging is on, and on each repeat stops the
 * spin if the header is no longer in a window.
 */
package com.iflytek.readassistant.ui.ptr.header;

import android.animation.Animator;
import android.view.View;

import com.iflytek.common.core.util.Logger;

final class HeaderAnimatorListener implements Animator.AnimatorListener {
    final DefaultRefreshHeader header;

    HeaderAnimatorListener(DefaultRefreshHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationStart()");
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationEnd()");
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationCancel()");
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // getWindowVisibility reports GONE when the view is not attached to a window. With 800 ms
        // cycles, a detached header's spin is therefore ended within one cycle.
        final boolean attached = header.getWindowVisibility() != View.GONE;

        if (!attached) {
            animation.end();
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationRepeat() viewAttached = " + attached + ", stop animation");
        }
    }
}
