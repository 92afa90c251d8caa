/*
 * Runnable posted by ArticlePullListener when pull-up happens offline; it calls startLoadPrevious
 * on the presenter's list controller.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class LoadFinishAltRunnable implements Runnable {
    final ArticlePullListener pullListener;

    LoadFinishAltRunnable(ArticlePullListener pullListener) {
        this.pullListener = pullListener;
    }

    @Override
    public final void run() {
        this.pullListener.presenter.listPresenter.startLoadPrevious();
    }
}
