// Stand-in for the Weibo SDK's sign-in handler; Weibo sign-in is an outside service that can't be
// had here. As with the real SDK, the sign-in screen answers through the calling activity's
// onActivityResult (request code 32973), and the app hands that result to authorizeCallBack.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthActivity;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Signs the user in to Weibo from one activity.
 */
public class SsoHandler {
    private static final int REQUEST_AUTH = 32973;

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        AuthInfo info = WbSdk.getAuthInfo();
        if (info == null) {
            listener.onFailure(new WbConnectErrorMessage("-1", "WbSdk.install was not called"));
            return;
        }
        Intent intent = new Intent(activity, WbAuthActivity.class);
        intent.putExtra("app_key", info.getAppKey());
        activity.startActivityForResult(intent, REQUEST_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener == null || requestCode != REQUEST_AUTH) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.cancel();
            return;
        }
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(data.getExtras());
        if (token != null && token.isSessionValid()) {
            listener.onSuccess(token);
        } else {
            listener.onFailure(new WbConnectErrorMessage(data.getStringExtra("error_code"),
                    data.getStringExtra("error_description")));
        }
    }
}
