/*
 * Provides the pull-to-refresh header: a spinning progress icon with a hint line, driven by
 * PtrFrameLayout callbacks. The frame calls the PtrUIHandler methods as a pull moves through
 * prepare, position changes, begin and complete, and each call sets the hint text and starts or
 * ends the spin. onRefreshResult can swap the progress part for a one-line tip. In that case it
 * stores the frame in ptrLayout and posts hideRunnable, which later calls refreshComplete on that
 * frame, while onUIReset cancels any such pending post.
 */
package com.iflytek.readassistant.ui.ptr.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.ptr.base.RefreshResultCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 基础版本PullToRefresh header，只显示加载状态，不显示具体加载时间
 */

public final class DefaultRefreshHeader extends FrameLayout implements RefreshResultCallback, PtrUIHandler {

    private     ImageView                   progressView;

    private     TextView                    loadingHint;
    private     TextView                    otherTip;

    private     ObjectAnimator              rotateAnimator;

    private     View                        progressPart;

    /**
     * Set only by onRefreshResult and cleared by HeaderHideRunnable after it completes the
     * refresh; package-private so that runnable can reach it.
     */
    PtrFrameLayout              ptrLayout;

    /**
     * One instance per header, so removeCallbacks in onUIReset can find and cancel the exact
     * runnable posted earlier.
     */
    private Runnable hideRunnable = new HeaderHideRunnable(this);

    public DefaultRefreshHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_xlistview_header,
                this);
        progressPart = findViewById(R.id.xlistview_header_progress_part);
        progressView = (ImageView) progressPart.findViewById(R.id.xlistview_header_progress_view);
        loadingHint = (TextView) progressPart.findViewById(R.id.xlistview_header_loading_hint_textview);
        otherTip = (TextView)findViewById(R.id.xlistview_txtview_other_tip);
        // Rotates the icon from 0 to 360 degrees every 800 ms with a linear interpolator, so the
        // spin keeps a constant speed with no pause between repeats. It repeats until end() is
        // called.
        rotateAnimator = ObjectAnimator.ofFloat(progressView, "rotation", 0, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(800);
        // The listener ends the animator on a repeat once the header's window is gone; this works
        // alongside onDetachedFromWindow.
        rotateAnimator.addListener(new HeaderAnimatorListener(this));
    }

    // PtrUIHandler接口实现
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Undoes the swap made by onRefreshResult, so the next pull shows the progress part again
        // instead of the old tip.
        progressPart.setVisibility(VISIBLE);
        otherTip.setVisibility(GONE);
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
        // Drops a hide still pending from an earlier result, so it cannot call refreshComplete
        // after the frame has reset.
        MainHandler.getMainHandler().removeCallbacks(hideRunnable);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingHint.setText("\u4e0b\u62c9\u5237\u65b0");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        loadingHint.setText("\u6b63\u5728\u52a0\u8f7d...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        loadingHint.setText("\u66f4\u65b0\u5b8c\u6210");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Hints change only when the pull crosses the trigger height. With a trigger of 100 px,
        // last 110 and current 95 take the first branch and show the pull hint; last 95 and
        // current 105 take the second and show the release hint. Both branches also need a finger
        // down and status 2, and movement that stays on one side of the trigger changes nothing.
        final int triggerHeight = frame.getOffsetToRefresh();

        final int currentPos = indicator.getCurrentPosY();

        final int lastPos = indicator.getLastPosY();

        if (currentPos < triggerHeight && lastPos >= triggerHeight) {
            if (isUnderTouch && status == 2) {
                loadingHint.setText("\u4e0b\u62c9\u5237\u65b0");
            }

        } else if (currentPos >= triggerHeight && lastPos < triggerHeight) {
            if (isUnderTouch && status == 2) {
                loadingHint.setText("\u677e\u5f00\u5237\u65b0");
            }
        }
    }

    /**
     * A non-null bundle shows its tip text for 1000 ms before refreshComplete() is called. A null bundle calls
     * refreshComplete() at once.
     */
    @Override
    public void onRefreshResult(PtrFrameLayout frameLayout, Bundle bundle) {
        if (bundle != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }
            progressPart.setVisibility(GONE);
            otherTip.setVisibility(VISIBLE);
            otherTip.setText(bundle.getString("KEY_TIP_TEXT"));
            // Tells the frame to hold the header 32 dp open while the tip is shown; the value
            // stays set on the frame after this call.
            frameLayout.setOffsetToKeepHeaderWhileLoading(UiUtils.dipToPx(getContext(), 32.0));
            // Stored for hideRunnable, which reads this field instead of receiving the frame as an
            // argument.
            ptrLayout = frameLayout;
            MainHandler.getMainHandler().postDelayed(hideRunnable, 1000);
        } else {
            frameLayout.refreshComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats forever, so it is ended here once the header leaves the window.
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
            Logger.debug("NewsCommonHeader", "onDetachedFromWindow() stop animation");
        }
    }
}
