/*
 * Lets the user drag the last guide page to the left to leave the guide. It moves the guide view
 * with the finger and slides it out once the view's right edge passes fixed fractions of the
 * screen width. It returns true while a drag is in progress so the pager does not page at the same
 * time.
 */
package com.iflytek.readassistant.ui.main.home;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.common.core.util.Logger;

/**
 * viewpager的触摸监听器
 */
final class UserGuideTouchListener implements View.OnTouchListener {
    final HomeUserGuideHelper owner;

    UserGuideTouchListener(HomeUserGuideHelper owner) {
        this.owner = owner;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting point from which the first move delta is measured.
                owner.lastRawX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                Logger.debug(HomeUserGuideHelper.class.getSimpleName(),
                        "moveViewWithFinger()| rawX = " + x + " , rawY" + y);
                // 只有在导读页的最后一页才能拖动
                if (owner.atLastPage) {

                    // The new left edge is the view's current left plus the finger movement since
                    // the last event; for example, left 0 and a 40 px move to the left give left
                    // -40.
                    owner.currentRawX = event.getRawX();

                    // 滑动的left值
                    int left =
                            Math.round(owner.guideView.getLeft() + (owner.currentRawX - owner.lastRawX));
                    // 滑动的top值无需变化
                    int top = owner.guideView.getTop();
                    // 滑动的right值
                    int right = left + owner.guideView.getWidth();
                    // 滑动的bottom没有必要在滑动中改变它的值
                    int bottom = owner.guideView.getBottom();

                    // Only positions left of the origin move the view, so dragging to the right
                    // past the start shows nothing.
                    if (left < 0) {
                        //只有向左滑动的时候才会进入
                        owner.isDraggingOut = true;
                        owner.guideView.layout(left, top, right, bottom);
                        // On a 1080 px screen the thresholds are 1026 and 810. A 1080 px wide view
                        // at left -100 has right 980, which marks it near the edge; at left -300
                        // its right is 780, and it slides out at once.
                        if (right < HomeUserGuideHelper.flingThresholdRight) {
                            owner.nearRightEdge = true;
                            if (right < HomeUserGuideHelper.flingThresholdLeft) {
                                owner.slideOutGuide();
                                //被拖出去了
                                owner.nearRightEdge = false;
                            }
                        } else {
                            owner.nearRightEdge = false;
                        }
                    }
                    // Updated on every move while on the last page, so the next delta is measured
                    // from here.
                    owner.lastRawX = owner.currentRawX;
                    Logger.debug(HomeUserGuideHelper.class.getSimpleName(),
                            "moveViewWithFinger()| left = " + left + " , right" + right);
                }
                break;

            case MotionEvent.ACTION_UP:
                // On release, a drag that reached the edge finishes the slide-out; otherwise the
                // view is laid out back at left 0.
                if (owner.isDraggingOut) {
                    if (owner.nearRightEdge) {
                        //被拖出去了
                        owner.slideOutGuide();
                    } else {
                        //打回原形
                        owner.guideView.layout(0, owner.guideView.getTop(), owner.guideView.getWidth(),
                                owner.guideView.getBottom());
                    }
                    owner.isDraggingOut = false;
                }
                break;
        }
        //如果正在被拖动，那么拦截事件
        return owner.isDraggingOut || false;
    }
}
