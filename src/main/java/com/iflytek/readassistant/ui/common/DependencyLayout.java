/*
 * Sizes a single child so that one side follows the other by a fixed ratio. After the normal
 * FrameLayout measure, the base side keeps its measured length. The other side becomes that length
 * times ratio, rounded to the nearest pixel. Both the child and this layout then take exactly that
 * size.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

/**
 * 依赖内部元素宽或高的自动缩放布局。该布局需要设置固定的宽高，其中宽或高
 * 依赖于另外一个尺寸，最终大小等于依赖边长乘以根据比例系数，等比例缩放。
 *
 */
public class DependencyLayout extends FrameLayout {

    /**
     * 是否是宽度依赖，否则是高度依赖
     */
    private boolean widthBased = false;
    /**
     * 缩放系数，等于另外一边的长度乘以系数即为这一边的长度
     */
    private float ratio = 1;

    public DependencyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.DependencyLayout);
        // Attribute index 0 is the width-based flag and index 1 is the ratio; with neither set,
        // the width equals the height.
        widthBased = array.getBoolean(0,
                widthBased);
        ratio = array.getFloat(1, ratio);
        array.recycle();
    }

    public DependencyLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only child 0 is measured and laid out, so a second child throws.
        if (getChildCount() > 1) {
            throw new IllegalStateException(
                    "EqualSideLayout can only have one child.");
        }

        // 先测量长宽固定的那条边，然后再测量根据比例计算得到的另外一条边
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Width-based: a width of 300 with ratio 0.5 gives a height of 150. Height-based: a height
        // of 200 with ratio 1.5 gives a width of 300.
        if (widthBased) {
            height = Math.round(width * ratio);
        } else {
            width = Math.round(height * ratio);
        }

        View childView = getChildAt(0);
        if (childView != null) {
            childView.measure(MeasureSpec.makeMeasureSpec(width,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height,
                            MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        View childView = getChildAt(0);
        if (childView != null) {
            // The child fills the whole layout from its top-left corner.
            childView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
