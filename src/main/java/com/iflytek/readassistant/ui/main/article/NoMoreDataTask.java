package com.iflytek.readassistant.ui.main.article;

/**
 * Posted by ArticleListCallback when pull-up finds no more data; it calls startLoadPrevious unless
 * release has cleared the list presenter.
 */
final class NoMoreDataTask implements Runnable {
    final ArticleListCallback callback;

    NoMoreDataTask(ArticleListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.listPresenter != null) {
            this.callback.presenter.listPresenter.startLoadPrevious();
        }
    }
}
