/*
 * Pairs an ImageView with a PhotoViewAttacher that owns its image matrix. Each new image and each
 * real size change calls attacher.update, which refits the picture and resets any zoom. The tap
 * callbacks are stored on the attacher, which decides which of them a single tap reaches.
 */
package com.iflytek.drip.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that zooms (pinch, double tap) and pans its picture once initGestures() has run.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created before the scale type is set; setImageDrawable can run even earlier, from the
        // superclass constructor, while attacher is still null.
        attacher = new PhotoViewAttacher(this);
        // In MATRIX mode the ImageView draws with the matrix the attacher sets through
        // setImageMatrix, not with a scale type of its own.
        super.setScaleType(ScaleType.MATRIX);
    }

    public final void setPhotoTapCallback(PhotoTapCallback callback) {
        attacher.tapCallback = callback;
    }

    public final void setPhotoGestureCallback(PhotoGestureCallback callback) {
        attacher.gestureCallback = callback;
    }

    /**
     * Starts handling touches: from now on the picture follows pinch, drag, fling and taps.
     */
    public final void initGestures() {
        setOnTouchListener(attacher);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the superclass constructor is still running, for example when the layout
        // supplies a source image.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of bounds refits the picture, because update also throws away the
        // user's zoom and pan.
        if (changed) {
            attacher.update();
        }
        return changed;
    }
}
