/*
 * Main-thread runnable that reports a finished install to a task callback with a null result,
 * doing nothing when the callback is null.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.common.lib.task.TaskCallback;

/**
 * 安装成功任务
 */
final class InstallSuccessTask implements Runnable {

    final InstallCallback installCallback;

    final TaskCallback callback;

    InstallSuccessTask(InstallCallback installCallback, TaskCallback callback) {
        this.installCallback = installCallback;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
