// Stand-in for the Weibo SDK's entry point; Weibo sign-in is an outside service that can't be had
// here.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Holds the app's Weibo settings for the sign-in handler.
 */
public final class WbSdk {
    private static volatile AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /**
     * @return the settings given to install, or null before it
     */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
