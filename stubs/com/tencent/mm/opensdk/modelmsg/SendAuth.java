// Stand-in for the WeChat open SDK's sign-in messages; WeChat sign-in is an outside service that
// can't be had here.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Sign-in with WeChat: the request names a scope, the response carries a one-time code.
 */
public final class SendAuth {

    private SendAuth() {
    }

    /**
     * No checkArgs here; the SDK's sendReq refuses a sign-in request whose scope is empty.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
