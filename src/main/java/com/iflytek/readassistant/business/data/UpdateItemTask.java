/*
 * Posted by the async helper's updateItem; on the worker thread it hands the stored item to the
 * sync helper's updateItem2.
 */
package com.iflytek.readassistant.business.data;

final class UpdateItemTask implements Runnable {
    final AbstractAsyncDbHelper owner;
    final Object item;

    UpdateItemTask(AbstractAsyncDbHelper owner, Object data) {
        this.owner = owner;
        this.item = data;
    }

    @Override
    public final void run() {
        this.owner.getSyncHelper().updateItem2(this.item);
    }
}
