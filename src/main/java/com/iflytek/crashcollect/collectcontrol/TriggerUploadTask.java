/*
 * Runnable that CrashController posts with the app report delay when upload is disabled in this
 * process. Running it broadcasts the trigger-upload action through the controller.
 */
package com.iflytek.crashcollect.collectcontrol;

import com.iflytek.crashcollect.util.Logging;

class TriggerUploadTask implements Runnable {
    final CrashController controller;

    TriggerUploadTask(CrashController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if(Logging.isDebugable())
            Logging.d("CrashHandler", "startImpl | enable = false, send trigger upload broadcast to other process");
        controller.sendTriggerUploadBroadcast();
    }
}
