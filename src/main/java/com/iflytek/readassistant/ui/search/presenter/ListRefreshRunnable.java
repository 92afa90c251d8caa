/*
 * Runnable that refreshes a search presenter's list. If a list presenter exists, a first search
 * also calls startRefresh before startLoadPrevious. Without a list presenter the runnable does
 * nothing.
 */
package com.iflytek.readassistant.ui.search.presenter;

final class ListRefreshRunnable implements Runnable {
    final BaseSearchPresenter listener;
    final boolean firstSearch;

    ListRefreshRunnable(
            BaseSearchPresenter listener,
            boolean firstSearch) {
        this.listener = listener;
        this.firstSearch = firstSearch;
    }

    @Override
    public void run() {
        if (listener.listPresenter != null) {
            if (firstSearch) {
                listener.listPresenter.startRefresh();
            }
            listener.listPresenter.startLoadPrevious();
        }
    }
}
