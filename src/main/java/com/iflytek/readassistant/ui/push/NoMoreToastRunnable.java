/*
 * Posted through EventBus2 after the no-more toast; when run, it calls startLoadPrevious on the
 * presenter's list controller.
 */
package com.iflytek.readassistant.ui.push;

final class NoMoreToastRunnable implements Runnable {
    final PresenterLoadMoreListener listener;

    NoMoreToastRunnable(PresenterLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.presenter.contentListPresenter.startLoadPrevious();
    }
}
