/*
 * Posted by the async helper's clear; on the worker thread it deletes every row through the sync
 * helper's clear2.
 */
package com.iflytek.readassistant.business.data;

final class ClearTask implements Runnable {
    final AbstractAsyncDbHelper owner;

    ClearTask(AbstractAsyncDbHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.getSyncHelper().clear2();
    }
}
