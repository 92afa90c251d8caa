/*
 * Turns this app's package-scoped crash broadcasts into messages on a CrashController's handler
 * thread, so work started in one process reaches the controllers in the app's other processes.
 * Each action is compared with the controller's package-prefixed name and forwarded under the same
 * numeric code the controller dispatches on. Unknown actions are ignored.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.string.StringUtils;

class CrashActionReceiver extends BroadcastReceiver {
    final CrashController controller;

    CrashActionReceiver(CrashController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context == null || intent == null) {
            Logging.d("CrashHandler", "onReceive | context or intent is null");
            return;
        }

        try {
            String action = intent.getAction();

            // 新的crash发出
            if (StringUtils.equals(action, controller.getActionName(".action_new_crash"))) {
                // These literal codes must match the controller's MSG_ constants. A delay of 0
                // queues each message at once and does not replace a pending one with the same
                // code.
                controller.sendMessage(10003, 0, intent);
            }
            // uid变更
            else if (StringUtils.equals(action, controller.getActionName(".action_uid_change"))) {
                int sendPid = intent.getIntExtra("extra_pid", 0);
                int myPid = Process.myPid();
                Logging.d("CrashHandler", "onReceive | pid = " + sendPid + ", myPid = " + myPid);
                // setUid has already applied the uid in the sending process and tags the broadcast
                // with its pid, so only other processes act on it.
                if (sendPid == myPid) {
                    Logging.d("CrashHandler", "onReceive | discard which send self");
                } else {
                    String uid = intent.getStringExtra("extra_uid");
                    if (StringUtils.isNotEmpty(uid)) {
                        controller.sendMessage(1009, 0, uid);
                    }
                }
            }
            // 触发上传通知
            else if (StringUtils.equals(action, controller.getActionName(".action_trigger_upload_change"))) {
                controller.sendMessage(1004, 0, intent);
            }
            // 拿到上传的crashList
            else if (StringUtils.equals(action, controller.getActionName(".action_get_crash_list"))) {
                controller.sendMessage(1006, 0, intent);
            } else if (StringUtils.equals(action, controller.getActionName(".action_flush_crashlog"))) {
                controller.sendMessage(1007, 0, intent);
            }
        } catch (Throwable e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "onReceive error", e);
        }
    }
}
