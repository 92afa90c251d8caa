/*
 * Runnable that PullUpLoadListener posts to EventBus2 when a pull-up finds no network; running it
 * calls the list presenter's startLoadPrevious, the same call that ends each completed article
 * load.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

final class NetworkUnavailableRunnable implements Runnable {

	final PullUpLoadListener pullUpListener;

	NetworkUnavailableRunnable(PullUpLoadListener pullUpListener) {
		this.pullUpListener = pullUpListener;
	}

    @Override
    public final void run() {
        pullUpListener.presenter.listPresenter.startLoadPrevious();
    }

}
