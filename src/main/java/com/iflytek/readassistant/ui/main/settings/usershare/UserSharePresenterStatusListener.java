/*
 * Bridges the adapter's status callbacks to the attached view and does nothing while no view is
 * attached. showError shows its text as a toast, hideLoading hides loading, and showLoading passes
 * its message to the view's showError.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class UserSharePresenterStatusListener
        implements UserShareStatusListener
{

    UserSharePresenterStatusListener(UserSharePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void showError(String coe)
    {
        if (this.presenter.view != null)
            ((UserShareView)this.presenter.view).showToast(coe);
    }

    @Override
    public final void hideLoading()
    {
        if (this.presenter.view != null)
            ((UserShareView)this.presenter.view).hideLoading();
    }

    @Override
    public final void showLoading(String message)
    {
        if (this.presenter.view != null)
            ((UserShareView)this.presenter.view).showError(message);
    }

    final UserSharePresenter presenter;
}
