package com.iflytek.readassistant.ui.main.article;

/**
 * Posted when pull-down has no network; it calls startLoadMore unless release has set
 * listPresenter to null.
 */
final class RefreshTask implements Runnable {
    final ArticleListCallback callback;

    RefreshTask(ArticleListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.listPresenter != null) {
            this.callback.presenter.listPresenter.startLoadMore();
        }
    }
}
