/*
 * Weibo handler: bind creates an SsoHandler for the activity, launchAuth runs its authorize on the
 * main thread, and onActivityResult passes the returned result back to it.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.thread.MainThreadHandler;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboAuthHandler extends SnsAuthHandler {
    WbAuthListener authListener = new WeiboAuthListener(this);
    SsoHandler ssoHandler;

    @Override
    public final void bind(Activity activity, SnsAuthListener snsAuthListener) {
        super.bind(activity, snsAuthListener);
        // ssoHandler is created here, so bind must precede launchAuth and onActivityResult, or
        // ssoHandler is null.
        this.ssoHandler = new SsoHandler(activity);
    }

    @Override
    public final Object getKey() {
        return this;
    }

    @Override
    public final void launchAuth() {
        Logger.debug("WBAuth", "launchAuth()");
        MainThreadHandler.getHandler().post(new WeiboLoginTask(this));
    }

    @Override
    public final void onActivityResult(Object... objArr) {
        Logger.debug("WBAuth", "onActivityResult() result = " + objArr);
        // Expects SnsAuth's (Integer requestCode, Integer resultCode, Intent data) arguments;
        // other types fail the casts.
        this.ssoHandler.authorizeCallBack(((Integer) objArr[0]).intValue(), ((Integer) objArr[1]).intValue(), (Intent) objArr[2]);
    }
}
