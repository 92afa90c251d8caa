/*
 * Runnable that sends a WeChat SendAuth request with scope snsapi_userinfo, tagged with the
 * handler's transaction id so SnsAuth can route the response back to it.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import com.iflytek.drip.passport.sdk.sns.api.WxApiHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

final class WeixinLoginTask implements Runnable {
    final WeixinAuthHandler handler;

    WeixinLoginTask(WeixinAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.transaction = this.handler.transactionId;
        WxApiHolder.getApi(this.handler.activity.getApplicationContext()).sendReq(req);
    }
}
