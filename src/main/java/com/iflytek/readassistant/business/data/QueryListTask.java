/*
 * Posted by the async helper's queryList. On the worker thread it reads rows through the sync
 * helper and passes the list, or null on failure, to the callback on that same thread.
 */
package com.iflytek.readassistant.business.data;

import com.iflytek.common.lib.callback.ResultCallback;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import java.util.List;

final class QueryListTask implements Runnable {
    final AbstractAsyncDbHelper owner;
    final int limit;
    final QueryModifier where;
    final ResultCallback callback;

    QueryListTask(AbstractAsyncDbHelper owner, ResultCallback callback) {
        this.owner = owner;
        // A limit of 0 together with a null where makes the sync queryList return every row, with
        // no limit and no filter.
        this.limit = 0;
        this.where = null;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List list = this.owner.getSyncHelper().queryList(this.limit, this.where);
        this.callback.onResult(list);
    }
}
