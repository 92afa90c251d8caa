/*
 * ImageView that sizes itself from its measured width and an aspect ratio (width divided by
 * height). The ratio is read from a styled attribute or set in code. Both measured dimensions are
 * clamped to min/max bounds and then forced with EXACTLY specs.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

public class EqualityRatioImageView extends ImageView {

    private float aspectRatio;

    private int maxWidth = Integer.MAX_VALUE;
    private int minWidth = Integer.MIN_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int minHeight = Integer.MIN_VALUE;

    public EqualityRatioImageView(Context context) {
        this(context, null);
    }

    public EqualityRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);

        // Defaults to 1, which gives height equal to width when the attribute is absent.
        aspectRatio = a.getFloat(0, 1);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width / ratio, e.g. width 300 and ratio 1.5 give 200. A ratio of 0 falls back
        // to the parent's height spec size, which also avoids division by zero.
        int h = (aspectRatio == 0.0f) ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (sizeWidth / aspectRatio);

        sizeWidth = Math.min(Math.max(sizeWidth, minWidth), maxWidth);
        h = Math.min(Math.max(h, minHeight), maxHeight);

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    /**
     * The new ratio is only used the next time the view is measured.
     */
    public final void setAspectRatio(float ratio) {
        aspectRatio = ratio;
    }

}
