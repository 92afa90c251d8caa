/*
 * Restores the broadcast bar when an animator stops. Whether the animation is cancelled or ends
 * normally, it refreshes the bar and then resets the play icons.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BarAnimatorListener extends AnimatorListenerAdapter {
    final BroadcastBar bar;

    BarAnimatorListener(BroadcastBar bar) { this.bar = bar; }

    @Override
    public final void onAnimationCancel(Animator animation) {
        bar.refreshBar();
        bar.resetPlayIcons();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bar.refreshBar();
        bar.resetPlayIcons();
    }
}
