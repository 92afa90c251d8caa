/*
 * Runs a QQ login on the main thread and passes the returned activity result to the QQ SDK, which
 * reports through uiListener.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.thread.MainThreadHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class QqAuthHandler extends SnsAuthHandler {
    /**
     * Shared by login and handleResultData, so both report to this handler's listener.
     */
    IUiListener uiListener = new QqUiListener(this);

    @Override
    public final Object getKey() {
        return this;
    }

    @Override
    public final void launchAuth() {
        Logger.debug("QQAuth", "launchAuth()");
        MainThreadHandler.getHandler().post(new QqLoginTask(this));
    }

    @Override
    public final void onActivityResult(Object... objArr) {
        Logger.debug("QQAuth", "onActivityResult() result = " + objArr);
        // Index 2 is the Intent from SnsAuth's (requestCode, resultCode, data) call; any other
        // value is passed as null.
        if (objArr[2] instanceof Intent) {
            Tencent.handleResultData((Intent) objArr[2], this.uiListener);
        } else {
            Tencent.handleResultData(null, this.uiListener);
        }
    }
}
