/*
 * Posted by PullUpCallback when offline: it calls startLoadPrevious and then updateHeader with
 * true on the list presenter.
 */
package com.iflytek.readassistant.ui.search.result;

final class StopLoadingOnErrorRunnable implements Runnable {
    final PullUpCallback owner;

    StopLoadingOnErrorRunnable(PullUpCallback pullUpCallback) {
        this.owner = pullUpCallback;
    }

    @Override
    public final void run() {
        this.owner.presenter.listPresenter.startLoadPrevious();
        this.owner.presenter.listPresenter.updateHeader(true);
    }
}
