/*
 * Runnable that, when run, passes the callback's stored message to its JS interface's savePicture
 * method.
 */
package com.iflytek.readassistant.ui.browser;

final class SavePictureTask implements Runnable {
    final StoragePermissionCallback task;

    SavePictureTask(StoragePermissionCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.jsInterface.savePicture(task.message);
    }
}
