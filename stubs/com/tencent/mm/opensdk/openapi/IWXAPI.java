// Stand-in for the WeChat open SDK's API; WeChat sign-in is an outside service that can't be had
// here.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Talks to WeChat for one app.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * @return true when WeChat can answer this app (its WXEntryActivity is declared)
     */
    boolean isWXAppInstalled();

    /**
     * @return the API level the installed WeChat supports
     */
    int getWXAppSupportAPI();

    /**
     * @return true when the request was handed to WeChat
     */
    boolean sendReq(BaseReq req);

    /**
     * @return true when the intent carried a WeChat answer and it went to the handler
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
