/*
 * Makes a WebView take part in nested scrolling as a child, so a scrolling parent can consume
 * vertical drags and flings before and after the page. onInterceptTouchEvent decides when a
 * vertical drag begins. onTouchEvent reports each move to the parent through
 * dispatchNestedPreScroll and dispatchNestedScroll, and each fling through the pre-fling and fling
 * calls. It then still passes the original event to WebView, so the page scrolls itself. The two
 * touch methods share the drag flag, the active pointer and the velocity tracker, and up or cancel
 * resets them.
 */
package com.iflytek.common.browser;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 *
 * Nested scrollable WebView
 * 支持嵌套滑动的 WebView.
 *
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * Distance a finger must move before a drag starts, read from ViewConfiguration in the
     * constructor.
     */
    private int touchSlop;
    /**
     * Fling speed bounds in pixels per second: below the minimum no fling starts, and the tracker
     * caps readings at the maximum.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private static final int INVALID_POINTER = -1;

    /**
     * 允许开启嵌套滑动
     */
    private NestedScrollingChildHelper nestedHelper;
    /**
     * Total distance the nested parent has shifted this view during the current gesture. It is
     * added to the tracker's copy of each event, so velocity is measured as if the view had not
     * moved.
     */
    private int nestedYOffset;
    /**
     * Reused out-arrays for the dispatch calls; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Y of the active pointer at the last handled event, corrected for parent shifts; each delta
     * is measured from it.
     */
    private int lastMotionY;
    private boolean isBeingDragged = false;
    /**
     * Id of the pointer whose movement drives the drag, or INVALID_POINTER between gestures.
     */
    private int activePointerId = INVALID_POINTER;
    private ScrollerCompat scroller;
    private VelocityTracker velocityTracker;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressWarnings("deprecation")
    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        scroller = ScrollerCompat.create(getContext(), null);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        nestedHelper = new NestedScrollingChildHelper(this);
        // Enabled here so that startNestedScroll on the first touch can find a cooperating parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a drag is under way, every move is taken without re-checking. The raw action equals
        // ACTION_MOVE for moves because moves carry no pointer index bits.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                int ey = (int) ev.getY();
                lastMotionY = ey;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);

                // Touching while the scroller still runs counts as a drag at once, so the touch
                // catches the running fling.
                scroller.computeScrollOffset();
                isBeingDragged = !scroller.isFinished();

                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                int activePointerId = this.activePointerId;
                if (activePointerId == INVALID_POINTER) {
                    break;
                }
                // The active pointer can be missing from the event; the move is then ignored
                // rather than read at a bad index.
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e("NestedWebView", "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    break;
                }
                final int y = (int) ev.getY(pointerIndex);
                final int yDiff = Math.abs(y - lastMotionY);
                // getNestedScrollAxes always returns 0 here, so only the slop test decides. With
                // touchSlop 8, a finger going from y 100 to 110 moves 10 and starts the drag,
                // while 100 to 106 does not.
                if (yDiff > touchSlop && 0 == (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL)) {
                    isBeingDragged = true;
                    lastMotionY = y;
                    initVelocityTracker();
                    velocityTracker.addMovement(ev);
                    nestedYOffset = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops ancestors from taking the rest of the gesture once this view owns
                        // it.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                /* Release the drag */
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                recycleVelocityTracker();
                // springBack returns true only when the position lies outside 0 to the vertical
                // range and a return animation was set up, so a redraw is requested only then.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, computeVerticalScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll();
                break;
        }
        // Returning true routes the remaining events of the gesture to this view's onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        initVelocityTracker();
        // The velocity tracker gets a copy, so its location can be shifted by nestedYOffset
        // without changing the event passed on to WebView.
        final MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no parent offset.
            nestedYOffset = 0;
        }
        vtev.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                isBeingDragged = !scroller.isFinished();
                if (isBeingDragged) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                // Remember where the motion event started
                int y = (int) ev.getY();
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }
            // A new finger takes over; its y becomes the reference, so the content does not jump
            // toward it.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final int y = (int) ev.getY(index);
                lastMotionY = y;
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                onPointerUp(ev);
                // onPointerUp may have switched the active pointer, so the reference y is read
                // from whichever pointer now drives the drag.
                lastMotionY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e("NestedWebView", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                // Positive when the finger moves up, which scrolls content down; lastMotionY 500
                // and y 470 give 30.
                int deltaY = lastMotionY - y;
                // The parent may consume part first: if it takes 20 of the 30, 10 remain for this
                // view. Any shift of this view in the window is added to nestedYOffset.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;

                    // The slop is taken off the first drag step, so content moves from the point
                    // where dragging was recognised; a delta of 20 with slop 8 becomes 12.
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (isBeingDragged) {
                    // The reference y is stored in the view's shifted frame, so the next delta
                    // excludes parent movement.
                    lastMotionY = y - scrollOffset[1];

                    final int oldY = getScrollY();

                    // oldY is read just before, so dyConsumed is 0 and the whole deltaY is offered
                    // to the parent as unconsumed. WebView scrolls itself afterwards in
                    // super.onTouchEvent.
                    if (dispatchNestedScroll(0, getScrollY() - oldY, 0, deltaY - (getScrollY() - oldY), scrollOffset)) {
                        lastMotionY -= scrollOffset[1];
                        vtev.offsetLocation(0, scrollOffset[1]);
                        nestedYOffset += scrollOffset[1];
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity in pixels per second over the tracked events, capped at
                    // maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        // Negated so that a positive velocity scrolls content down, matching the
                        // sign of deltaY.
                        initialVelocity = -initialVelocity;

                        final int scrollY = getScrollY();
                        // A fling is possible unless the page is at the top and flung further up,
                        // or at or past the vertical range and flung further down. For example,
                        // scrollY 0 with velocity -3000 gives false.
                        final boolean canFling = (scrollY > 0 || initialVelocity > 0)
                                && (scrollY < computeVerticalScrollRange() || initialVelocity < 0);
                        // The parent gets the first chance to take the whole fling; otherwise it
                        // is told of the fling and whether this view handles it.
                        if (!dispatchNestedPreFling(0, initialVelocity)) {
                            dispatchNestedFling(0, initialVelocity, canFling);
                            if (canFling && getChildCount() > 0) {
                                final int height = getHeight() - getPaddingBottom() - getPaddingTop();
                                final int bottom = getChildAt(0).getHeight();
                                // Maximum scroll is the first child's height minus the padded view
                                // height, never below 0; the last fling argument allows overshoot
                                // of half the visible height.
                                final int maxScrollY = Math.max(0, bottom - height);
                                scroller.fling(getScrollX(), getScrollY(), 0, initialVelocity,
                                        0, 0, 0, maxScrollY, 0, height / 2);
                                ViewCompat.postInvalidateOnAnimation(this);
                            }
                        }
                    } else if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, computeVerticalScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                activePointerId = INVALID_POINTER;
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag only springs back into range and never flings.
                if (isBeingDragged && getChildCount() > 0) {
                    if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, computeVerticalScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                activePointerId = INVALID_POINTER;
                endTouch();
                break;
        }

        // endTouch has freed the tracker on up or cancel, so the final copy is recorded only for
        // other actions; the copy is always recycled.
        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        // The unmodified event still reaches WebView, which handles page scrolling, links and
        // zoom.
        return super.onTouchEvent(ev);
    }

    /**
     * Ends the gesture: clears the drag flag, frees the tracker and tells the parent the nested
     * scroll is over.
     */
    private void endTouch() {
        isBeingDragged = false;
        recycleVelocityTracker();
        stopNestedScroll();
    }

    private void onPointerUp(MotionEvent ev) {
        // Index of the pointer leaving, taken from the action's index bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        // If the driving pointer lifts, the other of the first two pointers takes over. The
        // tracker is cleared because samples from the old finger would skew the velocity.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    private void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * A recycled tracker returns to the system pool, so the reference is cleared and never reused.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // ------ implements NestedScrollingChild ----------- //
    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        nestedHelper.setNestedScrollingEnabled(enable);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // 不作为嵌套滑动的父布局，始终不接收任何滑动方向
    @Override
    public int getNestedScrollAxes() {
        return 0;
    }
}
