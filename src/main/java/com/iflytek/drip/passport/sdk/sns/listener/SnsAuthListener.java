/*
 * Receives how a third-party sign-in ended: success with the platform's data bundle, failure with
 * a code and message, or cancellation, each tagged with the platform.
 */
package com.iflytek.drip.passport.sdk.sns.listener;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;

/**
 * 第三方平台授权结果回调
 */
public interface SnsAuthListener {
    /**
     * @param data QQ/微博: OPEN_ID、ACCESS_TOKEN；微信: CODE
     */
    void onSuccess(Bundle data, SnsPlatform snsPlatform);

    void onFailure(String errCode, String errMsg, SnsPlatform snsPlatform);

    void onCancel(SnsPlatform snsPlatform);
}
