/*
 * Scrolls a zoomed image after a swipe. fling() reads the attacher's current display rectangle,
 * works out how far the image may travel on each axis and starts an OverScroller from the current
 * offset. Each run() then advances the scroller one frame, moves the attacher's suppMatrix by the
 * change since the last frame and posts itself for the next animation frame until the scroller
 * stops. lastX and lastY carry the previous position between fling() and the run() calls.
 * cancelFling() stops the scroller, so a run() that is still posted returns without moving the
 * image.
 */
package com.iflytek.drip.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.widget.OverScroller;

final class FlingRunner implements Runnable {
    private final OverScroller scroller;
    private int lastX, lastY;

    final PhotoViewAttacher attacher;

    public FlingRunner(PhotoViewAttacher attacher, Context context) {
        this.attacher = attacher;
        scroller = new OverScroller(context);
    }

    public final void cancelFling() {
        scroller.forceFinished(true);
    }

    public final void fling(int viewWidth, int viewHeight, int velocityX,
            int velocityY) {
        final RectF rect = attacher.getDisplayRect();
        if (null == rect) {
            return;
        }

        // The scroll offset is the negated left edge, so an image drawn at left = -150 starts at
        // startX = 150.
        final int startX = Math.round(-rect.left);
        final int minX, maxX, minY, maxY;

        // When the image is wider than the view it may scroll from 0 to its overhang; with width
        // 1000 and view 400, maxX = round(600.5) = 601. Otherwise min and max both equal startX,
        // which pins the horizontal axis.
        if (viewWidth < rect.width()) {
            minX = 0;
            maxX = Math.round(rect.width() + 0.5f - viewWidth);
        } else {
            minX = maxX = startX;
        }

        final int startY = Math.round(-rect.top);
        if (viewHeight < rect.height()) {
            minY = 0;
            maxY = Math.round(rect.height() - viewHeight);
        } else {
            minY = maxY = startY;
        }

        lastX = startX;
        lastY = startY;

        // If we actually can move, fling the scroller
        if (startX != maxX || startY != maxY) {
            // At the minimum scale the horizontal fling is twice as fast
            if (attacher.getScale() == attacher.getMinimumScale()) {
                // The compound assignment turns the float product back into an int.
                velocityX *= 2.f;
            }
            // Overscroll distances of 0 keep the fling inside the computed bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
                    minY, maxY, 0, 0);
        }
    }

    @Override
    public final void run() {
        if (scroller.isFinished()) {
            return; // remaining post that should not be handled
        }

        if (scroller.computeScrollOffset()) {
            final int newX = scroller.getCurrX();
            final int newY = scroller.getCurrY();

            // The scroller tracks the offset, which runs opposite to the image position, so the
            // translation is last minus new; going from 150 to 170 moves the matrix by -20.
            attacher.suppMatrix.postTranslate(lastX - newX, lastY - newY);
            attacher.checkAndDisplayMatrix();

            // Saving the position makes the next frame translate only by its own change.
            lastX = newX;
            lastY = newY;

            // Post On animation
            Compat.postOnAnimation(attacher.imageView, this);
        }
    }
}
