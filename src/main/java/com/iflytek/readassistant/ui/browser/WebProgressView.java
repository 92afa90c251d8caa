/*
 * Thin progress bar for page loading. onProgressChanged clamps the reported value and animates the
 * drawn value towards it. The animator's updates redraw the bar and hide it at 100, showing it
 * again for any other value. The bar is filled from the left in proportion to the animated value.
 */
package com.iflytek.readassistant.ui.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.common.browser.listeners.ProgressListener;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 进度条
 */
public class WebProgressView extends View implements ValueAnimator.AnimatorUpdateListener,
        ProgressListener{
    /**当前进度**/
    private int progress;
    /**动画插值**/
    private int animatedProgress;
    /**进度条Drawable**/
    private Drawable progressDrawable = new ColorDrawable();

    /**动画类**/
    private ValueAnimator animator;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // One animator is reused; each new target restarts it from the current drawn value.
        animator = new ValueAnimator();

        animator.addUpdateListener(this);

        int color = getResources().getColor(R.color.ra_color_main);
        // Always true for the ColorDrawable created in the field initializer, which runs before
        // this body.
        if (progressDrawable instanceof ColorDrawable) {
            ((ColorDrawable) progressDrawable).setColor(color);
            invalidate();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        Logger.debug("WebProgressView", "setProgress() progress = " + progress);
        int pro = progress;
        // Clamped to 0..100, e.g. 120 becomes 100 and -5 becomes 0.
        if (pro > 100) {
            pro = 100;
        } else if (pro < 0) {
            pro = 0;
        }
        this.progress = pro;
        // A higher target animates up from where the bar is now drawn.
        if (animatedProgress < this.progress) {
            startAnimation();
        } else if (animatedProgress > this.progress) {
            // A lower target, as when a new page starts, restarts from 0. Example: drawn at 100,
            // new progress 10 animates 0 to 10, and the update at 0 makes the bar visible again.
            animatedProgress = 0;
            startAnimation();
        } else {
            // Equal values need no animation, so any running one is stopped where it is.
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // The running animation is cancelled before new start and end values are set.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.setIntValues(animatedProgress, progress);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates that would otherwise keep redrawing a detached view.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (progressDrawable != null) {
            // Example: 50% of a 1080-pixel width gives a right edge of 540.
            int right = Math.round(1F * animatedProgress / 100 * getWidth());
            progressDrawable.setBounds(0, 0, right, getBottom());
            progressDrawable.draw(canvas);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int v = (int) valueAnimator.getAnimatedValue();
        animatedProgress = v;

        // Reaching 100 hides the bar; any other value shows it again.
        if (v == 100) {
            if (this.getVisibility() != View.GONE) {
                this.setVisibility(View.GONE);
            }
        } else if (this.getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
        invalidate();
    }
}
