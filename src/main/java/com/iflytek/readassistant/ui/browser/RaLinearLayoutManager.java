/*
 * LinearLayoutManager that estimates the total list height and the scroll offset so that the
 * scrollbar tracks the content. onMeasure records the heights of the items; the three compute
 * methods turn those heights into offset, extent and range. The RecyclerView saved in
 * onAttachedToWindow must exist before onMeasure or the extent is computed.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.common.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义LinearLayoutManager
 */
public class RaLinearLayoutManager extends LinearLayoutManager {

    /**
     * Set in onAttachedToWindow and used in onMeasure and computeVerticalScrollExtent.
     */
    private RecyclerView recyclerView;

    /**
     * One height per adapter position, rebuilt on every measure. From position 8 on, each entry is
     * an estimate.
     */
    private List<Integer> itemHeights = new ArrayList<>();

    /**
     * Sum of itemHeights, returned as the scroll range.
     */
    private int totalHeight;

    public RaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
            int heightSpec) {

        if (Logger.isLogEnabled()) {
            Logger.debug("RaLinearLayoutManager", "onMeasure()");
        }

        long start = System.currentTimeMillis();
        // The normal measure runs first; the height estimate is extra work on top of it.
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        if (Logger.isLogEnabled()) {
            Logger.debug("RaLinearLayoutManager", "system measure time usage = " + (System.currentTimeMillis() - start));
        }


        long start1 = System.currentTimeMillis();

        // Children are measured at the list's inner width, without horizontal padding.
        int actualWidth = recyclerView.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int itemCount = state.getItemCount();

        int size = actualWidth;
        int widthMode = View.MeasureSpec.AT_MOST;
        int heightMode = View.MeasureSpec.AT_MOST;
        int widthSpecAtMost = View.MeasureSpec.makeMeasureSpec(size, widthMode);
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, giving children an almost
        // unbounded AT_MOST height.
        int heightSpecAtMost = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                heightMode);

        int total = 0;
        itemHeights.clear();

        int total1 = 0;

        // Positions 0 to 7 are measured for real. Later positions reuse the average of positions 2
        // to 7.
        for (int i = 0; i < itemCount; i++) {

            // With 8 or fewer items this branch never runs, so the unfinished sum in total1 is
            // never used.
            if (i > 7) {
                // 第八项之后的高度使用平均高度估算
                total += total1;

                itemHeights.add(total1);

            } else {
                View child = recycler.getViewForPosition(i);
                child.measure(widthSpecAtMost, heightSpecAtMost);
                int height = child.getMeasuredHeight();
                total += height;
                itemHeights.add(height);

                // Positions 0 and 1 are left out of the average.
                if (i >= 2) {
                    // 从第三项到第八项相加，求平均高度
                    total1 += height;
                }

                // Example: heights 80, 90, 110, 100, 95, 105 at positions 2 to 7 add up to 600, so
                // each later item counts as 100. The integer cast truncates, so 605 would also
                // give 100.
                if (i == 7) {
                    total1 = (int) (total1 * 1.0 / 6.0);
                }
            }
        }

        totalHeight = total;

        if (Logger.isLogEnabled()) {
            Logger.debug("RaLinearLayoutManager", "custom measure time usage = " + (System.currentTimeMillis() - start1));
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // 真实的滚动偏移
        int h = 0;
        // Returns 0 when nothing is visible.
        int pos = findFirstVisibleItemPosition();

        if (pos != -1) {
            View firstChild = findViewByPosition(pos);

            int total = 0;

            for (int i = 0; i < pos; i++) {

                if (i >= itemHeights.size()) {
                    break;
                }
                total += itemHeights.get(i);
            }

            // Heights stored for the items above, minus the first visible child's top, which is at
            // or above zero when partly scrolled off. Example: heights 100, 120, 80 and a top of
            // -40 give 340.
            h = total - (firstChild != null ? firstChild.getTop() : 0);
        }

        return h;
    }

    /**
     * The scroll extent is the RecyclerView's current height.
     */
    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        // 只需要返回recyclerView的height即可
        return recyclerView.getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // Uses the total from the last onMeasure; it stays 0 until one has run.
        return totalHeight;
    }

}
