/*
 * Login callback that notifies the page through the JS interface with a message of type
 * loginSuccess. The message's data field is a JSON object holding the stored token.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.usersession.LoginResultCallback;

import org.json.JSONObject;

final class LoginSuccessCallback implements LoginResultCallback {
    final CommonUtilsJsInterface jsInterface;
    final String token;

    LoginSuccessCallback(CommonUtilsJsInterface jsInterface, String token) {
        this.jsInterface = jsInterface;
        this.token = token;
    }

    @Override
    public final void onResult(boolean success) {
        // The success argument is not read, so the message is sent on every result.
        final JSONObject json = new JsonBuilder().put("token", this.token).buildJson();
        jsInterface.injectWebViewClientOptionDone(new JsonBuilder().put("type", "loginSuccess").put("data", json).toJsonString());
    }
}
