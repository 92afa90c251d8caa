/*
 * Receives the current-activity fetch outcome and updates the CurrentActivityManager that created
 * it.
 */
package com.iflytek.readassistant.business.activity;

import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;

final class CurrentActivityCallback implements Callback<List<ActivityInfo>>{

    private final CurrentActivityManager manager;

    CurrentActivityCallback(CurrentActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(List<ActivityInfo> activityInfoList, long session) {
        Logger.debug("CurrentActivityManager", "onResult()| activityInfoList= " + activityInfoList);
        // The requesting flag is cleared on both result and error. If either path skipped this,
        // requestCurrentActivity would return early on every later call.
        manager.requesting = false;
        manager.saveActivityInfos(activityInfoList);
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long session) {
        Logger.debug("CurrentActivityManager", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        // On error the cached activity list is left as it was.
        manager.requesting = false;
    }
}
