/*
 * Draws a one-pixel line in the given color under each visible RecyclerView child, indented 15dp
 * from the left, and reserves that one pixel of space below every item.
 */
package com.iflytek.readassistant.ui.article;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.base.cache.UiUtils;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int color;

    public DividerItemDecoration(int color2) {
        color = color2;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(color);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            child.getLayoutParams();
            // The line runs from the child's left edge plus 15dp to its right edge and is one
            // pixel tall, starting at the bottom, which is the gap getItemOffsets opens.
            c.drawRect((float) (UiUtils.dipToPx(parent.getContext(), 15.0d) + child.getLeft()), (float) child.getBottom(), (float) child.getRight(), (float) (child.getBottom() + 1), paint);
        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // One pixel below each item matches the height of the line that onDraw paints.
        outRect.bottom = 1;
    }
}
