/*
 * Starts a fetch of the day-listen list. With no inputs to check, it goes straight to
 * JudgeUidRequestHelper.judge with a DayListenListSender that holds this helper and the callback
 * for List<DayListenInfo>.
 */
package com.iflytek.readassistant.business.dayListen.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

public final class DayListenListRequestHelper {
    
    public final void sendRequest(final Callback<List<DayListenInfo>> callback) {
        Logger.debug("GetDayListenListRequestHelper", "sendRequest()");
        JudgeUidRequestHelper.judge(new DayListenListSender(this, callback));
    }
}
