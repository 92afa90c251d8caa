/*
 * Main-thread runnable that reports a failed install to a task callback with the stored error code
 * and a fixed failure message; a null callback makes it a no-op.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.common.lib.task.TaskCallback;

/**
 * 安装失败任务
 */
final class InstallFailTask implements Runnable {

    final InstallCallback installCallback;

    final TaskCallback callback;

    final String errorCode;

    InstallFailTask(InstallCallback installCallback, TaskCallback callback, String errorCode) {
        this.installCallback = installCallback;
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFailure(errorCode, "安装失败");
        }
    }
}
