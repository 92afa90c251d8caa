/*
 * Runs on a pool thread, judges the connection by counting reply lines in the ping output, and
 * reports the outcome to every queued callback.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.common.core.util.Logger;

final class PingTask implements Runnable {
    final PingChecker checker;

    PingTask(PingChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        String output = PingChecker.doPing();
        Logger.info("PingUtil", "ping() ping result = " + output);
        int numTrue;
        if (null == output) {
            numTrue = 0;
        } else {
            String replace = "ttl";
            // Counts "ttl" by length difference: 500 characters shrinking to 488 after removal
            // gives 12 / 3 = 4 replies.
            int begin = output.length();
            begin -= output.replace(replace, "")
                    .length();
            numTrue = begin / replace.length();
        }
        // Four replies mean success; zero, including null output, means failure; any other count
        // is partial.
        if (4 == numTrue) {
            // 网络良好
            for (PingCallback callback : checker.callbacks) {
                callback.onPingResult(PingResult.SUCCESS);
            }
            checker.callbacks.clear();
        } else if (0 == numTrue) {
            // 网络很差
            for (PingCallback callback : checker.callbacks) {
                callback.onPingResult(PingResult.FAILED);
            }
            checker.callbacks.clear();
        } else {
            for (PingCallback callback : checker.callbacks) {
                callback.onPingResult(PingResult.PARTIAL);
            }
            checker.callbacks.clear();
        }
        // Cleared only after notifying, so the next addCallback starts a fresh ping.
        checker.isPinging = false;
    }
}
