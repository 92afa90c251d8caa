/*
 * Defers deleting a whole list at once: run passes it to deleteList of the owner's sync helper, on
 * whichever thread runs it.
 */
package com.iflytek.readassistant.business.data;

import java.util.List;

final class DeleteListTask implements Runnable {
    final AbstractAsyncDbHelper owner;
    final List list;

    DeleteListTask(AbstractAsyncDbHelper owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        this.owner.getSyncHelper().deleteList(this.list);
    }
}
