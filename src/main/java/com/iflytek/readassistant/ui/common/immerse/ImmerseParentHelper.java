/*
 * Converts a scroll offset into a percentage from 0 to 1 and pushes it to every
 * ImmersePercentListener found in the parent's view tree. Callers set the range and threshold,
 * then call onScrollChange whenever the offset changes. The first dispatch walks the tree once and
 * caches the listeners, so views added after that are not reached. Offsets at or below the
 * threshold give 0, and offsets beyond threshold plus range are capped at 1.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.common.immerse.listener.ImmersePercentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 沉浸式的父节点辅助类
 * <p>
 * 该辅助类在滚动偏移应用到子节点的过程中进行百分比换算，子节点根据百分比做出响应
 */
public final class ImmerseParentHelper {
    private static final String TAG = "ImmerseParentHelper";

    /**
     * 滚动范围，超过该范围则视为百分之百
     */
    private int scrollRange = 1;

    /**
     * 滚动阈值，超过该值的偏移才有效
     */
    private int scrollThreshold;

    /**
     * 当前生效的父节点
     */
    private ViewGroup parent;

    /**
     * 当前可用的子节点
     */
    List<ImmersePercentListener> listeners;

    /**
     * The parent is the root of the tree that is scanned for listeners on first dispatch.
     */
    public ImmerseParentHelper(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * 设置滚动范围
     * 
     * @param scrollRange
     */
    public final void setScrollRange(int scrollRange) {
        Logger.d(TAG, "setScrollRange() scrollRange = " + scrollRange);
        // Zero or negative ranges are ignored, which keeps the divisor in onScrollChange positive.
        if (scrollRange > 0) {
            this.scrollRange = scrollRange;
        }
    }

    /**
     * 设置滚动阈值
     * 
     * @param scrollThreshold
     */
    public final void setScrollThreshold(int scrollThreshold) {
        Logger.d(TAG, "setScrollThreshold() scrollThreshold = " + scrollThreshold);
        // Negative thresholds are ignored, and the previous value is kept.
        if (scrollThreshold >= 0) {
            this.scrollThreshold = scrollThreshold;
        }
    }

    /**
     * 滚动偏移更改
     * 
     * @param scrollOffset 相对某个原点的滚动偏移量，带方向
     */
    public final void onScrollChange(int scrollOffset) {
        Logger.d(TAG, "onScrollChange() scrollOffset = " + scrollOffset);
        // Equal to the threshold also counts as no progress, so percent is exactly 0.
        if (scrollOffset <= scrollThreshold) {
            dispatchImmersePercent(0);
        } else {
            // Example: threshold 20, range 100, offset 70 gives min(max(50, 0), 100) / 100 = 0.5;
            // offset 200 gives min(180, 100) / 100 = 1.0.
            float percent = Math.min(Math.max(scrollOffset - scrollThreshold, 0), scrollRange) * 1f
                    / scrollRange;
            dispatchImmersePercent(percent);
        }
    }

    /**
     * 沉浸式百分比分发
     * 
     * @param percent
     */
    private void dispatchImmersePercent(float percent) {
        Logger.d(TAG, "dispatchImmersePercent() percent = " + percent);
        // Listeners are collected lazily on the first dispatch, after the children exist, and
        // reused for every later call.
        if (listeners == null) {
            // 初始化ImmersePercentListener列表
            listeners = new ArrayList<>();
            visitViews(parent, new ImmerseChildCollector(this));
        }

        for (ImmersePercentListener immersePercentListener : listeners) {
            immersePercentListener.onPercentChange(percent);
        }
    }

    /**
     * 遍历视图节点并执行指定操作
     * 
     * @param view
     * @param visitor
     */
    private void visitViews(View view, ViewVisitor visitor) {
        // Null views are skipped, so missing children don't stop the walk.
        if (view == null || visitor == null) {
            return;
        }

        // Pre-order: each view is visited before its children, and the root itself is visited too.
        visitor.visit(view);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0, count = vg.getChildCount(); i < count; ++i) {
                visitViews(vg.getChildAt(i), visitor);
            }
        }
    }
}
