/*
 * Posted to the event bus by the load-more listener when no network is available; running it calls
 * startLoadPrevious on the list controller.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class NetworkErrorTask
        implements Runnable
{

    NetworkErrorTask(UserShareLoadMoreListener userShareLoadMoreListener)
    {
        this.owner = userShareLoadMoreListener;
    }

    @Override
    public final void run()
    {
        this.owner.presenter.listPresenter.startLoadPrevious();
    }

    final UserShareLoadMoreListener owner;
}
