/*
 * Routes the list's load-more gesture to the presenter's online chapter request, which ends by
 * calling hideLoading or showLoadComplete on the dialog; refresh does nothing.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

/**
 * 刷新加载更多监听内部类
 *
 */
final class RefreshListener implements RefreshLoadListener {

    final ChapterListDialog dialog;

    RefreshListener(ChapterListDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onLoadMore() {
        dialog.presenter.loadOnlineChapters();
    }

    @Override
    public void onRefresh() {
        // 刷新不做处理
    }
}
