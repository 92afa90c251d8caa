/*
 * Posted from the pull listener's no-more branch. startLoadPrevious therefore runs later through
 * the EventBus2 handler rather than inside onPullUp.
 */
package com.iflytek.readassistant.ui.column;

final class ColumnHistoryNoMoreRunnable implements Runnable {
    final ColumnHistoryPullListener owner;

    ColumnHistoryNoMoreRunnable(ColumnHistoryPullListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.presenter.listPresenter.startLoadPrevious();
    }
}
