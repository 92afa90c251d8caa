/*
 * WeChat handler. Its key is a transaction id made in bind, and the request goes out from a posted
 * task. The SendAuth.Resp handed back by SnsAuth is mapped to cancel, success or failure.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.thread.MainThreadHandler;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WeixinAuthHandler extends SnsAuthHandler {
    String transactionId;

    @Override
    public final void bind(Activity activity, SnsAuthListener snsAuthListener) {
        super.bind(activity, snsAuthListener);
        // The current time in milliseconds as a decimal string. It is sent as the request's
        // transaction, and SnsAuth looks up the response's transaction to find this handler.
        this.transactionId = System.currentTimeMillis() + "";
    }

    @Override
    public final Object getKey() {
        return this.transactionId;
    }

    @Override
    public final void launchAuth() {
        Logger.debug("WXAuth", "launchAuth()");
        MainThreadHandler.getHandler().post(new WeixinLoginTask(this));
    }

    @Override
    public final void onActivityResult(Object... objArr) {
        Logger.debug("WXAuth", "onActivityResult() result = " + objArr);
        // Unlike the QQ and Weibo handlers, this one takes the response itself as its only
        // argument, not an activity-result triple.
        SendAuth.Resp resp = (SendAuth.Resp) objArr[0];
        switch (resp.errCode) {
            // errCode -2 is handled as a cancel, and 0 as success with the returned code under
            // CODE. Any other value is a failure with the code as a string, for example -4 gives
            // "-4".
            case -2:
                Logger.debug("WXAuth", "onActivityResult() wexin auth cancel");
                this.listener.onCancel(SnsPlatform.WEIXIN);
                return;
            case 0:
                String str = resp.code;
                Bundle bundle = new Bundle();
                bundle.putString("CODE", str);
                Logger.debug("WXAuth", "onActivityResult() wexin auth success");
                this.listener.onSuccess(bundle, SnsPlatform.WEIXIN);
                return;
            default:
                Logger.debug("WXAuth", "onActivityResult() wexin auth fail, errMsg = " + resp.errStr + ", errCode = " + resp.errCode);
                this.listener.onFailure(resp.errCode + "", resp.errStr, SnsPlatform.WEIXIN);
                return;
        }
    }
}
