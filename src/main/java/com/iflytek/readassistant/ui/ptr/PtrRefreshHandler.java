/*
 * Connects CommonListView to the PtrFrameLayout refresh cycle: the frame calls checkCanDoRefresh
 * before letting a pull start and onRefreshBegin once a refresh begins, which is passed on as the
 * listener's onRefresh. The caller then ends the refresh with stopRefresh or stopRefreshWithExtra.
 */
package com.iflytek.readassistant.ui.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.common.core.util.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * checkCanDoRefresh returns true only when the owner allows refresh, no child has set the disallow-intercept
 * flag, and the content is already at its top.
 */
final class PtrRefreshHandler implements PtrHandler {

    final CommonListView owner;

    PtrRefreshHandler(CommonListView listView) {
        owner = listView;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checked first, so a child that has claimed the touch stream keeps the gesture instead of
        // the frame starting a pull.
        if (owner.isDisallowIntercept()) {
            return false;
        }
        if (!owner.pullRefreshEnable) {
            return false;
        }
        boolean canScrollTop;
        // Before API 14 canScrollVertically is not usable, so the position is read by hand: a list
        // can still scroll up if its first visible item is past index 0 or its top child sits
        // above the top padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (content instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) content;
                // 至少有一个子元素
                canScrollTop = absListView.getChildCount() > 0
                        && (
                                // 首个元素并非是第1个
                                absListView.getFirstVisiblePosition() > 0
                                // 或者首个元素的顶部已滚出上部padding(因为是第一个元素，可以拿到上部的padding值)
                                || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                // 其他容器通过ScrollY判断
                canScrollTop = content.getScrollY() > 0;
            }
        } else {
            // 检查上部是否可以滚动(向-1方向滚动，负数表示向上滚动，正数表示向下滚动)
            canScrollTop = content.canScrollVertically(-1);
        }
        // A pull may start only when nothing remains to scroll upward.
        return !canScrollTop;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        if (Logger.isEnabled()) {
            Logger.debug("CommonListView", "onRefreshBegin()");
        }
        // With no listener set, the frame stays refreshing until stopRefresh or reset is called.
        if (owner.loadMoreListener != null) {
            owner.loadMoreListener.onRefresh();
        }
    }
}
