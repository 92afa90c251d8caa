/*
 * Activity that receives WeChat SDK callback intents, hands them to the shared IWXAPI, and
 * forwards auth responses to SnsAuth.onWeChatResponse. It finishes right after handling each
 * intent, whether the intent came at creation or as a new intent, so it shows no screen of its
 * own.
 */
package com.iflytek.drip.passport.sdk.sns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.sns.SnsAuth;
import com.iflytek.drip.passport.sdk.sns.api.WxApiHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug("WXEntryBaseActivity", "onCreate()");
        WxApiHolder.getApi(getApplicationContext()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("WXEntryBaseActivity", "onNewIntent()");
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        WxApiHolder.getApi(getApplicationContext()).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug("WXEntryBaseActivity", "onReq() baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.debug("WXEntryBaseActivity", "onResp() baseResp = " + baseResp);
        // Only SendAuth responses are forwarded; any other response type is just logged.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            Logger.debug("WXEntryBaseActivity", "onResp() dispatch auth result");
            SnsAuth.onWeChatResponse(resp);
        }
    }
}
