/*
 * Posted by PullUpCallback when no more results remain; it only calls startLoadPrevious on the
 * list presenter.
 */
package com.iflytek.readassistant.ui.search.result;

final class StopLoadingRunnable implements Runnable {
    final PullUpCallback owner;

    StopLoadingRunnable(PullUpCallback pullUpCallback) {
        this.owner = pullUpCallback;
    }

    @Override
    public final void run() {
        this.owner.presenter.listPresenter.startLoadPrevious();
    }
}
