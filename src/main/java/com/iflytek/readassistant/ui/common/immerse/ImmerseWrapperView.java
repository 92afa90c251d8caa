/*
 * Root container for an immersive area: it reads the scroll range and threshold from XML into an
 * ImmerseParentHelper that targets this view's own subtree. setScrollOffset forwards offsets to
 * the helper, which converts them into percentages for the immersive child views.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

/**
 * 沉浸式包装视图，将沉浸式效果应用到该页面中所有的沉浸式组件
 */

public class ImmerseWrapperView extends FrameLayout {

    /**
     * The helper is created in a field initializer, before the constructor body runs, so it
     * already exists when the attributes are applied.
     */
    private ImmerseParentHelper immerseHelper = new ImmerseParentHelper(this);

    public ImmerseWrapperView(@NonNull Context context) {
        this(context, null);
    }

    public ImmerseWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImmerseWrapperView);
        // Index 0 is the range in pixels, with a default of 1; index 1 is the threshold in pixels,
        // with a default of 0.
        int scrollRange = ta.getDimensionPixelSize(0, 1);
        int scrollThreshold = ta.getDimensionPixelSize(1, 0);
        immerseHelper.setScrollRange(scrollRange);
        immerseHelper.setScrollThreshold(scrollThreshold);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the children exist, so dispatching offset 0 collects the listeners and
        // puts each immersive child into its starting state.
        setScrollOffset(0);
    }

    /**
     * 手动设置滚动偏移量
     * 
     * @param scrollOffset
     */
    public final void setScrollOffset(int scrollOffset) {
        immerseHelper.onScrollChange(scrollOffset);
    }
}
