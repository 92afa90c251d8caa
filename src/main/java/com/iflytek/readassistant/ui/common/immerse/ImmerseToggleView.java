/*
 * FrameLayout that cross-fades its two children as the scroll percentage changes. One child gets
 * alpha 1 - percent and the other gets percent, so at 0 the first child (or the second, when
 * reversed) is fully shown and at 1 the other one is.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ui.common.immerse.listener.ImmersePercentListener;

/**
 * 一个沉浸式的切换视图（做显示/隐藏处理），子类预计为2个，通过百分比响应式切换
 */
public class ImmerseToggleView extends FrameLayout implements ImmersePercentListener {
    private boolean reversed = false;

    public ImmerseToggleView(@NonNull Context context) {
        this(context, null);
    }

    public ImmerseToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImmerseToggleView);
        // Index 0 of the styleable is read as the reversed flag, which defaults to false.
        reversed = ta.getBoolean(0, reversed);
        ta.recycle();

        // During construction no children have been added yet, so the count check makes this call
        // change nothing.
        onPercentChange(0);
    }

    @Override
    public final void onPercentChange(float percent) {
        // Any child count other than exactly two leaves all alphas unchanged.
        if (getChildCount() == 2) {
            getChildAt(reversed ? 1 : 0).setAlpha(1 - percent);
            getChildAt(!reversed ? 1 : 0).setAlpha(percent);
        }
    }
}
