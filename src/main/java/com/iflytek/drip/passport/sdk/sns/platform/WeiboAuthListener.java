/*
 * Turns Weibo SDK auth callbacks into SnsAuthListener calls on the owning handler's listener, each
 * tagged SnsPlatform.WEIBO.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

final class WeiboAuthListener implements WbAuthListener {
    final WeiboAuthHandler handler;

    WeiboAuthListener(WeiboAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Oauth2AccessToken token) {
        Logger.debug("WBAuth", "onSuccess()");
        // A null token, or one whose session is not valid, is reported as a "-2" failure, the same
        // code the QQ listener uses for results it cannot parse.
        if (token == null || !token.isSessionValid()) {
            Logger.debug("WBAuth", "onComplete() weibo token is invalid");
            this.handler.listener.onFailure("-2", "weibo token is invalid", SnsPlatform.WEIBO);
            return;
        }
        String accessToken = token.getToken();
        String uid = token.getUid();
        Bundle bundle = new Bundle();
        // The uid goes under OPEN_ID, so callers read the QQ and Weibo bundles with the same keys.
        bundle.putString("OPEN_ID", uid);
        bundle.putString("ACCESS_TOKEN", accessToken);
        Logger.debug("WBAuth", "onComplete() weibo auth success");
        this.handler.listener.onSuccess(bundle, SnsPlatform.WEIBO);
    }

    @Override
    public final void cancel() {
        Logger.debug("WBAuth", "cancel()");
        this.handler.listener.onCancel(SnsPlatform.WEIBO);
    }

    @Override
    public final void onFailure(WbConnectErrorMessage errorMessage) {
        Logger.debug("WBAuth", "onFailure() wbConnectErrorMessage = " + errorMessage);
        // The SDK's error code and message are passed through unchanged.
        this.handler.listener.onFailure(errorMessage.getErrorCode(), errorMessage.getErrorMessage(), SnsPlatform.WEIBO);
    }
}
