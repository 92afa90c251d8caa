/*
 * Lazily creates one Tencent instance for the whole process, using the QQ app id from SnsAuth's
 * config, with double-checked locking.
 */
package com.iflytek.drip.passport.sdk.sns.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.sns.SnsAuth;
import com.tencent.tauth.Tencent;

public class QqApiHolder {
    private static Tencent tencentApi = null;

    private QqApiHolder() {
    }

    public static Tencent getApi(Context context) {
        if (tencentApi == null) {
            synchronized (QqApiHolder.class) {
                if (tencentApi == null) {
                    // The config is read only on first creation, so initialize must run before the
                    // first getApi, and a later config change is not seen.
                    String qqAppId = SnsAuth.getConfig() != null ? SnsAuth.getConfig().getQqAppId() : null;
                    if (TextUtils.isEmpty(qqAppId)) {
                        Logger.debug("QQAPI", "getApi() qqAppId is empty");
                    }
                    tencentApi = Tencent.createInstance(qqAppId, context);
                }
            }
        }
        return tencentApi;
    }
}
