/*
 * FrameLayout that fades its single child in proportion to the scroll percentage: it fades in
 * normally and fades out when reversed. It also stops passing touches to that child while the
 * child is fully transparent.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ui.common.immerse.listener.ImmersePercentListener;

/**
 * 沉浸式的渐变视图，支持正向（从无到有）或反向（由有转无）的渐变
 */

public class ImmerseTransitionView extends FrameLayout implements ImmersePercentListener {
    private boolean reversed = false;

    public ImmerseTransitionView(@NonNull Context context) {
        this(context, null);
    }

    public ImmerseTransitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImmerseTransitionView);
        // Index 0 of the styleable is read as the reversed flag, which defaults to false.
        reversed = ta.getBoolean(0, reversed);
        ta.recycle();

        onPercentChange(0);
    }

    @Override
    public final void onPercentChange(float percent) {
        // Example: at percent 0.25 the child's alpha is 0.25, or 0.75 when reversed; with zero
        // children or more than one, nothing changes.
        if (getChildCount() == 1) {
            getChildAt(0).setAlpha(reversed ? 1 - percent : percent);
        }
    }

    /**
     * Touches are handled normally unless there is exactly one child and its alpha is exactly 0.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当唯一的子视图完全透明时，不处理触控事件
        if (getChildCount() != 1 || getChildAt(0).getAlpha() != 0) {
            return super.dispatchTouchEvent(event);
        } else {
            // Returning false consumes nothing, so the touch is offered to views beneath this one.
            return false;
        }
    }
}
