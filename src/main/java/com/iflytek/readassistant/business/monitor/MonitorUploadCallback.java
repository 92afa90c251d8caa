/*
 * Carries upload outcomes from the adapter back to the monitor's handler thread through a weak
 * reference. It clears the uploading flag at once, then posts code 3 for success, 5 for stop-today
 * or 4 for any error. A result that is neither successful nor stop-today posts nothing.
 */
package com.iflytek.readassistant.business.monitor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.adapter.UploadCallback;
import com.iflytek.readassistant.business.operation.UploadResult;

import java.lang.ref.WeakReference;

final class MonitorUploadCallback implements UploadCallback {
    private WeakReference<MonitorCacheBase> owner;

    MonitorUploadCallback(MonitorCacheBase base) {
        owner = new WeakReference<MonitorCacheBase>(base);
    }

    @Override
    public final void onResult(UploadResult result) {
        if (owner.get() == null) {
            return;
        }

        Logger.debug(owner.get().getTag(), "onResult");

        owner.get().setUploading(false);

        // 上传成功后删除本地已上传的数据
        if (result.isSuccessful()) {
            // Deletion of uploaded lines is left to the handler thread, so it runs in order with
            // that thread's flushes and appends.
            owner.get().handler.obtainMessage(3).sendToTarget();
        } else if (result.isStopToday()) {
            owner.get().handler.obtainMessage(5).sendToTarget();
        }
    }

    @Override
    public final void onError(String error) {
        if (owner.get() == null) {
            return;
        }

        Logger.debug(owner.get().getTag(), "onError error = " + error);
        owner.get().setUploading(false);
        owner.get().handler.obtainMessage(4).sendToTarget();
    }
}
