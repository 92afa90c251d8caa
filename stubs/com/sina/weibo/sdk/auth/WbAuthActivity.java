// Stand-in for the Weibo sign-in screen; Weibo sign-in is an outside service that can't be had
// here. It grants the sign-in at once, for a Weibo user fixed per app key and device.
package com.sina.weibo.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Answers a sign-in request with a user id and a fresh access token, then closes.
 */
public class WbAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String appKey = getIntent().getStringExtra("app_key");
            String device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("MD5").digest((appKey + ":" + device).getBytes("UTF-8"));
            Intent data = new Intent();
            // The uid is the MD5 of app key and device id reduced mod 10^10, so it stays fixed per
            // key and device; real Weibo assigns it.
            data.putExtra("uid", new BigInteger(1, digest).mod(BigInteger.TEN.pow(10)).toString());
            data.putExtra("access_token", UUID.randomUUID().toString().replace("-", ""));
            data.putExtra("expires_in", "157679999");
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
