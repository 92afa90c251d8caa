// Stand-in for the WeChat open SDK's factory; WeChat sign-in is an outside service that can't be
// had here.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Makes the API object for an app.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXApi(context.getApplicationContext(), appId);
    }
}
