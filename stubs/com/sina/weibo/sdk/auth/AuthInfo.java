// Stand-in for the Weibo SDK's app settings; Weibo sign-in is an outside service that can't be had
// here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app key (with its redirect address and scope) the app signs in with.
 */
public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        // The context, redirect address and scope are dropped in this stub; the SDK's AuthInfo
        // keeps them.
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
