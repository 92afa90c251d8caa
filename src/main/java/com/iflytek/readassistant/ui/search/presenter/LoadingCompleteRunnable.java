/*
 * Main thread task posted by LoadMoreListener when no more data exists. It calls startLoadPrevious
 * on the presenter's list presenter.
 */
package com.iflytek.readassistant.ui.search.presenter;

final class LoadingCompleteRunnable implements Runnable {
    final LoadMoreListener listener;

    LoadingCompleteRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.listPresenter.startLoadPrevious();
    }
}
