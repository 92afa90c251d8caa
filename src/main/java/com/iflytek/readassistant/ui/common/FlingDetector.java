package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 检测是否在滑动
 */
public final class FlingDetector {
    /** 触摸追踪器 */
    private VelocityTracker velocityTracker;
    /** 最小的滑动速度，当实际速度超过该值时，认为在滑动 */
    private float minFlingVelocity;
    /** 上一次屏幕滑动的距离 */
    private int lastScrollY;
    /** 监听器 */
    private FlingListener listener;
    /** 最后一次按下屏幕的时间戳 */
    private long downTime;
    /** 上一次触屏事件 */
    private int lastAction;

    /**
     * 初始化对象并且设置最小的识别速度.
     * @param context
     */
    public FlingDetector(Context context) {
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * 屏幕滑动时，执行对应的监听事件
     * @param scrolledY 当前滚动的距离
     */
    public final void onScrollOffsetChanged(int scrolledY) {
        // All three conditions must hold. Scrolls with no recorded touch, or after the finger has
        // lifted, never fire a callback.
        if (lastScrollY != scrolledY   // 屏幕上下的活动发生了改变
                && downTime > 0  // 确认触摸屏幕的时间戳大于0
                && lastAction == MotionEvent.ACTION_MOVE) { // 判断出来是滑动

            // The tracker is obtained lazily here and released in reset().
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }

            // A synthetic move event is built with the scroll offset as its y value, so the
            // tracker measures scroll speed rather than finger speed.
            MotionEvent motionEvent = MotionEvent.obtain(downTime, System.currentTimeMillis(),
                    MotionEvent.ACTION_MOVE, 0, scrolledY, 0);
            velocityTracker.addMovement(motionEvent);
            // The units of 1000 give pixels per second, the same unit as the scaled minimum fling
            // velocity.
            velocityTracker.computeCurrentVelocity(1000); // 计算当前的速度
            float yVelocity = velocityTracker.getYVelocity();

            // A growing offset gives a positive velocity and calls onFlingDown. A shrinking
            // offset calls onFlingUp. Speeds between the two thresholds fire nothing.
            if (yVelocity >= minFlingVelocity) { // 向下滑动
                if (listener != null) {
                    listener.onFlingDown();
                }
            } else if (yVelocity <= -minFlingVelocity) { // 向上滑动
                if (listener != null) {
                    listener.onFlingUp();
                }
            }

            // lastScrollY only advances when the conditions above pass.
            lastScrollY = scrolledY;
        }
    }

    /**
     * 检测屏幕触摸信息.
     * @param ev 对应的针对View本身在屏幕中的触摸动作
     */
    public final void recordTouch(MotionEvent ev) {
        if (ev != null) {
            // downTime is set only on ACTION_DOWN. It then stays positive for the life of the
            // detector.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = ev.getDownTime();
            }

            lastAction = ev.getAction();
        }
    }

    /**
     * 释放速度追踪器
     */
    public final void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 设置点滑事件监听器
     * @param listener 滑动事件
     */
    public final void setListener(FlingListener listener) {
        this.listener = listener;
    }
}
