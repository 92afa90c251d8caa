/*
 * Posted by the async helper's deleteByKey; on the worker thread it passes the stored key to the
 * sync helper's deleteByKey2 through a raw type.
 */
package com.iflytek.readassistant.business.data;

final class DeleteByKeyTask implements Runnable {
    final AbstractAsyncDbHelper owner;
    final Object key;

    DeleteByKeyTask(AbstractAsyncDbHelper owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        this.owner.getSyncHelper().deleteByKey2(this.key);
    }
}
