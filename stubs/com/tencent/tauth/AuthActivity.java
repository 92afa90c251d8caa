// Stand-in for the QQ sign-in screen; QQ sign-in is an outside service that can't be had here.
// It grants the sign-in at once, for a QQ user fixed per app id and device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Answers a sign-in request with an open id and a fresh access token, then closes.
 */
public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The access token is random and unknown to QQ's servers, unlike the token a real sign-in
        // returns.
        String appId = getIntent().getStringExtra(Tencent.EXTRA_APP_ID);
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", openId(appId));
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            // The lifetime is fixed here, while a real sign-in takes it from QQ's reply.
            response.put("expires_in", 7776000);
            response.put("scope", getIntent().getStringExtra(Tencent.EXTRA_SCOPE));
            setResult(RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE, response.toString()));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String openId(String appId) throws Exception {
        String device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] digest = MessageDigest.getInstance("MD5").digest((appId + ":" + device).getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
