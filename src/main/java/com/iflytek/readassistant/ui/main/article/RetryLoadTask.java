package com.iflytek.readassistant.ui.main.article;

/**
 * Posted when pull-up has no network; it calls startLoadPrevious, and is skipped if release has
 * already cleared listPresenter.
 */
final class RetryLoadTask implements Runnable {
    final ArticleListCallback callback;

    RetryLoadTask(ArticleListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.listPresenter != null) {
            this.callback.presenter.listPresenter.startLoadPrevious();
        }
    }
}
