/*
 * Turns touches on a PhotoView into changes to suppMatrix and keeps the picture on screen. onTouch
 * feeds every event first to the scale detector, then to the gesture detector. Pinches and double
 * taps scale suppMatrix around a focus point, drags translate it, and flings start a FlingRunner
 * posted on the view. Every change ends in checkAndDisplayMatrix, which shifts suppMatrix back
 * into bounds and sets base times supp as the view's image matrix. update must run whenever the
 * drawable or the view size changes, since it rebuilds the base fit.
 */
package com.iflytek.drip.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Keeps the picture's matrix for a PhotoView: the base matrix fits the picture in the view, the
 * supplementary matrix (suppMatrix) holds the user's zoom and pan on top of it.
 */
final class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * The limits apply to suppMatrix only, so 1.0 is the fitted size and 3.0 is three times that
     * size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    final ImageView imageView;
    final Matrix suppMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect on every call, so its contents are valid only until the next call.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The fling started last; the next ACTION_DOWN cancels it and clears this field.
     */
    private FlingRunner currentFlinger;

    /**
     * Set directly by PhotoView; either may be null, and then that kind of tap is ignored.
     */
    PhotoTapCallback tapCallback;
    PhotoGestureCallback gestureCallback;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // During a pinch the scroll is ignored, so finger movement only scales the
                // picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // GestureDetector reports the distance as the previous position minus the current
                // one, so negating it moves the picture with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A new runner for each fling, started with the view's inner size and the velocity
                // truncated to whole pixels per second.
                currentFlinger = new FlingRunner(PhotoViewAttacher.this, PhotoViewAttacher.this.imageView.getContext());
                currentFlinger.fling(getViewWidth(), getViewHeight(), (int) vx, (int) vy);
                PhotoViewAttacher.this.imageView.post(currentFlinger);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A null rect, which means there is no drawable, counts as a tap outside the
                // picture.
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (tapCallback != null) {
                        tapCallback.onTap();
                    }
                } else if (gestureCallback != null) {
                    gestureCallback.onGesture();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps min -> mid -> max -> min around the tapped point.
                float scale = getScale();
                // Example: at 1.0 the target is 1.75, a factor of 1.75; at 1.75 it is 3.0, a
                // factor of about 1.71; at 3.0 it drops to 1.0, a factor of 1/3. A scale between
                // two steps moves up to the next step, for example 1.2 goes to 1.75.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                zoom(target / scale, e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Only the upper limit is enforced here. Example: at 2.5 with a factor of 1.4 the
                // product 3.5 is too large, so the factor becomes 1.2 and the scale lands on 3.0.
                // Scales below 1.0 are allowed mid-pinch and are corrected when the fingers lift.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                zoom(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Without a drawable the event is left to the view's usual handling and no gesture starts.
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling, so the picture does not keep moving under the
            // finger.
            if (currentFlinger != null) {
                currentFlinger.cancelFling();
                currentFlinger = null;
            }
            // A zoomed picture keeps the pager from taking the drag.
            if (parent != null) {
                // At scale 1.0 this passes false, so the parent may still intercept the drag.
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A pinch that ended below 1.0 snaps back to 1.0 around the view centre; for example,
            // at 0.6 the factor is about 1.67.
            if (getScale() < MIN_SCALE) {
                zoom(MIN_SCALE / getScale(), getViewWidth() / 2f, getViewHeight() / 2f);
            }
        }
        // The scale detector goes first so that isInProgress already reflects this event when
        // onScroll checks it. Returning true keeps the rest of the gesture coming to this
        // listener.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Fits the current drawable in the view and drops the user's zoom and pan.
     */
    void update() {
        Drawable d = imageView.getDrawable();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        baseMatrix.reset();
        // With no drawable, a zero or negative intrinsic size, or a view not yet laid out, the
        // base stays the identity. Example: a 200x100 drawable in a 400x400 view is scaled by 2 to
        // 400x200 and centred, with its top edge at 100.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        // The user zoom is reset as well, so a new image or a new view size always starts at scale
        // 1.0.
        imageView.setImageMatrix(getDrawMatrix());
    }

    RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's intrinsic bounds through base and then supp, giving where the
        // picture sits in the view.
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    float getScale() {
        suppMatrix.getValues(matrixValues);
        // The length of the matrix's x column; for the pure scaling and translation applied here
        // it equals the scale, for example 2.0 after zooming to twice the fitted size.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    float getMinimumScale() {
        return MIN_SCALE;
    }

    void checkAndDisplayMatrix() {
        // Bounds are corrected before display, so the view never draws a frame with the picture
        // out of place.
        checkMatrixBounds();
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void zoom(float factor, float focusX, float focusY) {
        // Because suppMatrix is applied after the base, postScale works in view coordinates and
        // the event's focus point can be passed as it is.
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    /**
     * Keeps the picture on screen: centred on an axis where it is smaller than the view, with no
     * gap at the edges where it is larger.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = boundDelta(rect.left, rect.right, getViewWidth());
        float dy = boundDelta(rect.top, rect.bottom, getViewHeight());
        // The correction goes into suppMatrix, so the next getDrawMatrix already contains it.
        suppMatrix.postTranslate(dx, dy);
    }

    private static float boundDelta(float start, float end, int size) {
        float length = end - start;
        // Example: a picture from 50 to 250 in a 400 view has length 200, so the delta is
        // (400-200)/2-50 = 50 and the picture is centred at 100 to 300.
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        // Example: a picture from 20 to 820 in a 400 view moves by -20, so its start meets the
        // near edge; one from -500 to 300 moves by 100, so its end meets the far edge.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // The base fits the picture, then the user's zoom and pan act on the fitted result; the
        // same drawMatrix object is returned each time.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private int getViewWidth() {
        // Padding is excluded, so fitting and bounds use the content area only.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }
}
