/*
 * Handles the result of the alert-message request that HomeAlertMessageHelper.init starts. It
 * stores the first usable message on the helper. It shows the dialog at once only if the splash
 * event has already set the helper's resumed flag; otherwise the later splash event shows it.
 */
package com.iflytek.readassistant.ui.main.home;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.common.AlertMessage;

import java.util.List;

final class AlertMessageCallback implements Callback<List<AlertMessage>> {
    final HomeAlertMessageHelper host;

    AlertMessageCallback(HomeAlertMessageHelper host) {
        this.host = host;
    }

    @Override
    public final void onResult(List<AlertMessage> result, long callbackId) {
        Logger.debug("HomeAlertMessageHelper", "onResult()| alertMessageList = " + result);
        if (!CommonUtils.isCollectionEmpty(result)) {
            // Only the first non-null message whose type is the string "1" is kept; if none match,
            // any message stored earlier stays in place.
            for (AlertMessage alertMessage : result) {
                if (alertMessage != null && "1".equals(alertMessage.getType())) {
                    host.alertMessage = alertMessage;
                    break;
                }
            }

            if (host.resumed && host.alertMessage != null) {
                host.showNewYearGuideDialog();
            }
        } else {
            Logger.debug("HomeAlertMessageHelper", "onResult()| alertMessageList is null");
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long callbackId) {
        Logger.debug("HomeAlertMessageHelper", "onError()| errorCod e= " + errorCode + ", errorDesc= " + errorDesc);
    }
}
