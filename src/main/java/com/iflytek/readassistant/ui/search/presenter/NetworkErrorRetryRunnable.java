/*
 * Main thread task posted by LoadMoreListener when the network is unavailable. It calls
 * startLoadPrevious and then updateHeader(true) on the list presenter, in that order.
 */
package com.iflytek.readassistant.ui.search.presenter;

final class NetworkErrorRetryRunnable implements Runnable {
    final LoadMoreListener listener;

    NetworkErrorRetryRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.listPresenter.startLoadPrevious();
        listener.listener.listPresenter.updateHeader(true);
    }

}
