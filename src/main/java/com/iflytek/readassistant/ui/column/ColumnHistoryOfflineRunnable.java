/*
 * Posted from the pull listener's offline branch. startLoadPrevious therefore runs later through
 * the EventBus2 handler rather than inside onPullUp.
 */
package com.iflytek.readassistant.ui.column;

final class ColumnHistoryOfflineRunnable implements Runnable {
    final ColumnHistoryPullListener owner;

    ColumnHistoryOfflineRunnable(ColumnHistoryPullListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.presenter.listPresenter.startLoadPrevious();
    }
}
