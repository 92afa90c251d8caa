// Stand-in for the QQ open SDK's entry point; QQ sign-in is an outside service that can't be had
// here. As with the real SDK, the sign-in screen answers through the calling activity's
// onActivityResult (request code 11101), and the app hands that result to handleResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * QQ sign-in for one app id.
 */
public final class Tencent {
    static final int REQUEST_LOGIN = 11101;
    static final String EXTRA_APP_ID = "appid";
    static final String EXTRA_SCOPE = "scope";
    static final String EXTRA_RESPONSE = "key_response";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored in this stub, while the real SDK keeps it for its later calls.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Opens the sign-in screen for the given scope.
     *
     * @return 0 once the screen is started
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /**
     * @return true when the sign-in screen is declared in the app, so login can open it
     */
    public boolean isSupportSSOLogin(Activity activity) {
        // Unlike the real SDK, which checks for an installed QQ app able to sign in, this stub
        // only checks that its own AuthActivity is declared.
        return activity.getPackageManager().resolveActivity(new Intent(activity, AuthActivity.class), 0) != null;
    }

    /**
     * Reads the sign-in screen's result: no data means the user cancelled.
     *
     * @return true when the result was handed to the listener
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.optInt("ret", -1);
            if (ret == 0) {
                listener.onComplete(json);
            } else {
                listener.onError(new UiError(ret, json.optString("msg"), response));
            }
        } catch (Exception e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }
}
