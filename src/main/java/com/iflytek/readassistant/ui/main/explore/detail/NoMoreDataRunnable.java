/*
 * Runnable that PullUpLoadListener posts to EventBus2 when a pull-up happens after the last page;
 * running it calls the list presenter's startLoadPrevious, the same call that ends each completed
 * load.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

final class NoMoreDataRunnable implements Runnable {

	final PullUpLoadListener pullUpListener;

	NoMoreDataRunnable(PullUpLoadListener pullUpListener) {
		this.pullUpListener = pullUpListener;
	}

    @Override
    public final void run() {
        pullUpListener.presenter.listPresenter.startLoadPrevious();
    }

}
