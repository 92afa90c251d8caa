/*
 * Keeps a BroadcastBar in step with its guide animation: a cancel and an end both reset the bar's
 * guide animator and then refresh the bar.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 播放条动画监听器
 */
final class BroadcastBarAnimatorListener extends AnimatorListenerAdapter {

    final BroadcastBar bar;

    BroadcastBarAnimatorListener(BroadcastBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        bar.resetGuideAnimator();
        bar.refreshBar();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        bar.resetGuideAnimator();
        bar.refreshBar();

        // Only a normal end also fades the guide view back to full opacity over 500 ms, and the
        // offline speaker guide too when it exists.
        bar.guideView.animate().alpha(1f).setDuration(500);
        if (bar.offlineSpeakerGuide != null) {
            bar.offlineSpeakerGuide.animate().alpha(1f).setDuration(500);
        }
    }
}
