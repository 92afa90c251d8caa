/*
 * Base for one platform login attempt. bind stores the activity and listener that launchAuth and
 * later results use, and getKey names this handler's entry in SnsAuth's pending map.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import android.app.Activity;

import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;

public abstract class SnsAuthHandler {
    protected Activity activity;
    protected SnsAuthListener listener;

    public abstract Object getKey();

    public void bind(Activity activity, SnsAuthListener snsAuthListener) {
        this.activity = activity;
        this.listener = snsAuthListener;
    }

    public abstract void launchAuth();

    public abstract void onActivityResult(Object... objArr);
}
