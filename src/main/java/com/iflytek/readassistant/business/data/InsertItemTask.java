/*
 * Posted by the async helper's insertItem; on the worker thread it hands the stored item to the
 * sync helper's insertItem through raw types.
 */
package com.iflytek.readassistant.business.data;

final class InsertItemTask implements Runnable {
    final AbstractAsyncDbHelper owner;
    final Object item;

    InsertItemTask(AbstractAsyncDbHelper owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        this.owner.getSyncHelper().insertItem(this.item);
    }
}
