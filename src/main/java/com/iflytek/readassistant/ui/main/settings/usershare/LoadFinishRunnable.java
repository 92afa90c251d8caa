/*
 * Runnable posted by ArticlePullListener when no more pages exist; it calls startLoadPrevious on
 * the presenter's list controller.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class LoadFinishRunnable implements Runnable {
    final ArticlePullListener pullListener;

    LoadFinishRunnable(ArticlePullListener pullListener) {
        this.pullListener = pullListener;
    }

    @Override
    public final void run() {
        this.pullListener.presenter.listPresenter.startLoadPrevious();
    }
}
