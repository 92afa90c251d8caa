package com.iflytek.readassistant.ui.search.presenter;

/**
 * Scrolls to top only for a first search. It skips all work if destroy() cleared the list
 * presenter before it ran.
 */
final class ListRefreshRunnable implements Runnable {
    final SubscribeSearchPresenter2 listener;
    final boolean firstSearch;

    ListRefreshRunnable(
            SubscribeSearchPresenter2 listener,
            boolean firstSearch) {
        this.listener = listener;
        this.firstSearch = firstSearch;
    }

    @Override
    public void run() {
        if (listener.listPresenter != null) {
            if (firstSearch) {
                listener.listPresenter.scrollToTop();
            }
            listener.listPresenter.finishLoading();
        }
    }
}
