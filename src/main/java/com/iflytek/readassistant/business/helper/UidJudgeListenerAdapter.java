/*
 * Adapts UidJudgeListener to the command the executor runs: execute reports success, and cancel,
 * which UidJudgeCallback triggers, reports failure.
 */
package com.iflytek.readassistant.business.helper;

import com.iflytek.conditioncommand.AbstractCommand;

final class UidJudgeListenerAdapter extends AbstractCommand {

    final UidJudgeListener listener;

    UidJudgeListenerAdapter(UidJudgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        this.listener.onSuccess();
    }

    @Override
    public void cancel() {
        this.listener.onFailure();
    }
}
