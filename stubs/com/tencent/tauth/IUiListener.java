// Stand-in for the QQ open SDK's sign-in listener; QQ sign-in is an outside service that can't be
// had here.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ sign-in.
 */
public interface IUiListener {

    /**
     * @param response a JSONObject with "openid" and "access_token"
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
