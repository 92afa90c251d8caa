/*
 * Cleanup policy for the uid check: given a command, it removes it from the "uid_not_null"
 * executor and then cancels it; for UidJudgeListenerAdapter, cancelling reports onFailure to the
 * listener. A null command does nothing.
 */
package com.iflytek.readassistant.business.helper;

import com.iflytek.conditioncommand.Command;
import com.iflytek.conditioncommand.ConditionCommandExecutor;
import com.iflytek.conditioncommand.ExecutionPolicy;

/**
 * 
 *         Description：清理相关数据监听回调
 */

final class UidJudgeCallback implements ExecutionPolicy {

    @Override
    public void apply(Command command) {
        if (command != null) {
            ConditionCommandExecutor.identifier2("uid_not_null")
                    .clearCommand2(command);
            command.cancel();
        }
    }
}
