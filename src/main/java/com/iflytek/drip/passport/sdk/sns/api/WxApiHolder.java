/*
 * Lazily creates one IWXAPI for the whole process and registers it with the WeChat app id from
 * SnsAuth's config, using double-checked locking.
 */
package com.iflytek.drip.passport.sdk.sns.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.sns.SnsAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHolder {
    private static IWXAPI wxApi = null;

    private WxApiHolder() {
    }

    public static IWXAPI getApi(Context context) {
        if (wxApi == null) {
            synchronized (WxApiHolder.class) {
                if (wxApi == null) {
                    // The API is created with a null app id and registered below. The config is
                    // read only here, on first creation, so initialize must come before the first
                    // getApi.
                    wxApi = WXAPIFactory.createWXAPI(context, null);
                    String wxAppId = SnsAuth.getConfig() != null ? SnsAuth.getConfig().getWxAppId() : null;
                    if (TextUtils.isEmpty(wxAppId)) {
                        Logger.debug("WXAPI", "getApi() wxAppid is empty");
                    }
                    wxApi.registerApp(wxAppId);
                }
            }
        }
        return wxApi;
    }
}
