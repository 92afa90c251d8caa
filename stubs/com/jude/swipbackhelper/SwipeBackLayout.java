// Stand-in for the SwipeBackHelper library (not served by Maven Central): the layout that moves
// an activity's content with the finger.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Moves its content to the right as a finger drags from the left edge. Let go past a third of
 * the width (or flung right) the content slides out and the activity finishes; otherwise it
 * slides back.
 */
final class SwipeBackLayout extends FrameLayout {
    boolean enabled = true;
    int edge;
    private final Activity activity;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;

    SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        ViewConfiguration config = ViewConfiguration.get(activity);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 4;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = edge <= 0 || downX <= edge;
                dragging = false;
                track(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop && dx > dy) {
                        dragging = true;
                    } else if (dy > touchSlop) {
                        tracking = false;
                    }
                }
                track(ev, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || content() == null || !tracking) {
            return super.onTouchEvent(ev);
        }
        track(ev, false);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Only the content moves; this stub draws no scrim or edge shadow behind it while
                // dragging, as the library's layout does.
                content().setTranslationX(Math.max(0f, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent ev, boolean reset) {
        if (velocityTracker == null || reset) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void release(boolean lifted) {
        View content = content();
        float shift = content.getTranslationX();
        float velocity = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        tracking = false;
        dragging = false;
        if (lifted && (shift > getWidth() / 3f || velocity > minFlingVelocity)) {
            content.animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }).start();
        } else {
            content.animate().translationX(0f).setDuration(200).start();
        }
    }
}
