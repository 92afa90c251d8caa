/*
 * Receives the outcome of a speaker-list request for UserVoiceManager: a result clears the
 * requesting flag and passes the list to updateSpeakers, while an error only clears the flag, so
 * the current list stays in place.
 */
package com.iflytek.readassistant.business.uservoice;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;

import java.util.List;

/**
 * 发音人请求回调
 */
final class UserVoiceManagerListener implements Callback {
    final UserVoiceManager manager;

    UserVoiceManagerListener(UserVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(Object data, long sid) {
        // Unchecked cast: the parser's result must be a List or this throws.
        List userVoiceList = (List) data;
        Logger.log("UserVoiceManager", "onResult()| userVoiceList= " + userVoiceList);
        // The flag is cleared before the update, so a new request can start while updateSpeakers
        // is still running.
        manager.requesting = false;
        manager.updateSpeakers(userVoiceList);

    }

    @Override
    public final void onError(String errorCode, String errorDesc, long sid) {
        Logger.log("UserVoiceManager",
                "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        manager.requesting = false;
    }
}
