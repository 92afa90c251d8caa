// Stand-in for WeChat itself; WeChat sign-in is an outside service that can't be had here. Like
// WeChat, it answers a sign-in request by starting the app's ".wxapi.WXEntryActivity" with the
// answer, and handleIntent there reads it back. The sign-in is granted at once, with a fresh code.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

final class StandInWXApi implements IWXAPI {
    private static final String EXTRA_COMMAND = "wx_stand_in_command";
    private static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";
    private static final String EXTRA_TRANSACTION = "wx_stand_in_transaction";
    private static final String EXTRA_CODE = "wx_stand_in_code";
    private static final String EXTRA_STATE = "wx_stand_in_state";
    private static final String COMMAND_AUTH = "auth";
    /** the API level of the WeChat this stands in for (sign-in needs 0x22000001 or later) */
    private static final int SUPPORTED_API = 0x27000D00;

    private final Context context;
    private String appId;

    StandInWXApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        Intent probe = new Intent().setComponent(entryActivity());
        // This checks that the app declares its own entry activity, not whether WeChat is
        // installed, so it is true without WeChat.
        return context.getPackageManager().resolveActivity(probe, 0) != null;
    }

    @Override
    public int getWXAppSupportAPI() {
        // A fixed value here; the SDK reads it from the installed WeChat.
        return SUPPORTED_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            Log.w("WXApi", "unsupported request " + req);
            return false;
        }
        SendAuth.Req auth = (SendAuth.Req) req;
        Intent answer = new Intent();
        answer.setComponent(entryActivity());
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_COMMAND, COMMAND_AUTH);
        // Always 0, so the sign-in can never come back cancelled or denied from this stub.
        answer.putExtra(EXTRA_ERR_CODE, 0);
        answer.putExtra(EXTRA_TRANSACTION, auth.transaction);
        answer.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
        answer.putExtra(EXTRA_STATE, auth.state);
        Log.d("WXApi", "sign-in for app " + appId + ", scope " + auth.scope);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !COMMAND_AUTH.equals(intent.getStringExtra(EXTRA_COMMAND))) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }

    /**
     * The app's activity whose name ends in ".wxapi.WXEntryActivity", as WeChat looks for it.
     */
    private ComponentName entryActivity() {
        String pkg = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                // Any declared activity with this suffix is taken; WeChat itself starts the one
                // named after the package, as the fallback below builds.
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.endsWith(".wxapi.WXEntryActivity")) {
                        return new ComponentName(pkg, activity.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("WXApi", "package not found: " + pkg);
        }
        return new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity");
    }
}
