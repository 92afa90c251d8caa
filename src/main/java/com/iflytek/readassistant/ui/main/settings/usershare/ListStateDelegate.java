/*
 * Routes the adapter's list-state events to the presenter's attached view, and does nothing while
 * no view is attached.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class ListStateDelegate implements ListStateListener {
    final UserShareArticlePresenter presenter;

    ListStateDelegate(UserShareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void showLoading(String message) {
        // Loading text is shown through the view's showError, while errors below are shown as
        // toasts through showToast.
        if (this.presenter.view != null) {
            ((UserShareArticleView) this.presenter.view).showError(message);
        }
    }

    @Override
    public final void hideLoading() {
        if (this.presenter.view != null) {
            ((UserShareArticleView) this.presenter.view).hideLoading();
        }
    }

    @Override
    public final void showError(String message) {
        if (this.presenter.view != null) {
            ((UserShareArticleView) this.presenter.view).showToast(message);
        }
    }
}
