/*
 * Defers deleting one item: run passes it to deleteItem of the owner's sync helper, on whichever
 * thread runs the task.
 */
package com.iflytek.readassistant.business.data;

final class DeleteItemTask implements Runnable {
    final AbstractAsyncDbHelper owner;
    final Object item;

    DeleteItemTask(AbstractAsyncDbHelper owner, Object data) {
        this.owner = owner;
        this.item = data;
    }

    @Override
    public final void run() {
        this.owner.getSyncHelper().deleteItem(this.item);
    }
}
