// Stand-in for the Weibo SDK's access token; Weibo sign-in is an outside service that can't be had
// here.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Weibo user id with its access token and when the token runs out.
 */
public class Oauth2AccessToken {
    private final String uid;
    private final String token;
    private final long expiresTime;

    Oauth2AccessToken(String uid, String token, long expiresTime) {
        this.uid = uid;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    /**
     * @param values "uid", "access_token" and "expires_in" (seconds from now)
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        long expiresIn;
        try {
            expiresIn = Long.parseLong(values.getString("expires_in", "0"));
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
        // Only uid, token and expiry are kept; the SDK's token also reads "refresh_token" from the
        // bundle.
        return new Oauth2AccessToken(values.getString("uid"), values.getString("access_token"),
                System.currentTimeMillis() + expiresIn * 1000L);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * @return true while there is a token and it has not run out
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }
}
