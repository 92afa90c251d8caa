/*
 * Acts as the inner ListView's only scroll listener: it forwards each event to the caller's
 * listener on CommonListView, then decides whether the user is scrolling toward the list end
 * closely enough to start loading the next page. It keeps its direction memory and scroll state in
 * the owner's fields and, when it fires, performs the same steps as CommonListView.autoLoadMore.
 */
package com.iflytek.readassistant.ui.ptr;

import android.view.View;
import android.widget.AbsListView;

import com.iflytek.common.core.util.Logger;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final CommonListView owner;
    
    LoadMoreScrollListener(CommonListView listView) {
        owner = listView;
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored on the owner because onScroll gets no state argument; it uses this to ignore
        // scroll events that arrive while the list is idle, such as those from layout changes.
        owner.scrollState = scrollState;
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (owner.scrollListener != null) {
            owner.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        
        // 无滚动->无须加载更多
        if (owner.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            owner.lastFirstVisibleItem = firstVisibleItem;
            owner.lastItemTop = Integer.MIN_VALUE;
            return;
        }
        // 尚未到达加载阈值->无须加载更多
        if ((firstVisibleItem + visibleItemCount - 1) <= (totalItemCount - 1
                - owner.loadMoreThreshold)) {
            owner.lastFirstVisibleItem = firstVisibleItem;
            owner.lastItemTop = Integer.MIN_VALUE;
            return;
        }
        
        // 上一条展示更靠前->向下滚动，触发加载下一页
        boolean scrollDown = false;
        
        // 上一条展示更靠前
        if (firstVisibleItem > owner.lastFirstVisibleItem) {
            owner.lastItemTop = Integer.MIN_VALUE;
            scrollDown = true;
        } 
        // 上一条展示位置相同，需要再检测展示高度
        else if (firstVisibleItem == owner.lastFirstVisibleItem) {
            int curItemTop = Integer.MIN_VALUE;
            View firstChild = view.getChildAt(0);
            if (firstChild != null) {
                curItemTop = firstChild.getTop();
            }
            
            // Content moving up lowers the first child's top, which means a downward scroll; right
            // after a reset lastItemTop is MIN_VALUE, so this is false and a second event at the
            // same index is needed.
            scrollDown = (curItemTop < owner.lastItemTop);
            
            owner.lastItemTop = curItemTop;
        }
        // 上一条展示更靠后
        else {
            owner.lastItemTop = Integer.MIN_VALUE;
            scrollDown = false;
        }
        owner.lastFirstVisibleItem = firstVisibleItem;

        // 加载更多
        if (owner.pullLoadEnable && scrollDown && owner.hasMore && !owner.loadingMore) {
            if (Logger.isEnabled()) {
                Logger.debug("CommonListView", "onScroll() load more triggered.");
            }
            owner.loadingMore = true;
            if (owner.footerView != null) {
                owner.showFooterView();
                owner.footerView.showLoading();
            }
            if (owner.loadMoreListener != null) {
                owner.loadMoreListener.onLoadMore();
            }
        }
    }
}
