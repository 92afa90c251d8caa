/*
 * Receives the unzip result on the main thread and closes out the helper's install: success calls
 * removeResource, which the manager's listener posts as a REMOVE_RESOURCE event, failure forwards
 * the code and description as an error, and both clear installing.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.common.lib.task.TaskCallbackAdapter;

/**
 * 解压回调
 */
final class UnzipCallback extends TaskCallbackAdapter {

    final OfflineResItemInstallHelper helper;

    UnzipCallback(OfflineResItemInstallHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object result) {
        if (helper.listener != null) {
            helper.listener.removeResource(helper.currentRes);
        }
        helper.installing = false;
    }

    @Override
    public final void onFailure(String errorCode, String errorDesc) {
        if (helper.listener != null) {
            helper.listener.startInstallWithPaths(helper.currentRes, errorCode, errorDesc);
        }
        helper.installing = false;
    }
}
