/*
 * Starts an alert-message fetch by wrapping the caller's callback in an AlertMessageUidListener
 * and passing it to JudgeUidRequestHelper. That listener either sends the real request or reports
 * a uid error to the callback.
 */
package com.iflytek.readassistant.business.activity;

import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.common.AlertMessage;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

public final class AlertMessageRequestHelper {

    public final void requestAlertMessages(Callback<List<AlertMessage>> alertMessagesCallback) {
        Logger.debug("GetAlertMessageRequestHelper", "sendRequest()");
        JudgeUidRequestHelper.judge(new AlertMessageUidListener(this, alertMessagesCallback));
    }
}
