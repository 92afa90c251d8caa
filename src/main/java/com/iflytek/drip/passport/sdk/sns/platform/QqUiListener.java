/*
 * Turns QQ SDK login callbacks into SnsAuthListener calls on the owning handler's listener, each
 * tagged SnsPlatform.QQ.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqUiListener implements IUiListener {
    final QqAuthHandler handler;

    QqUiListener(QqAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onComplete(Object obj) {
        Logger.debug("QQAuth", "onComplete()");
        try {
            // The result is parsed from its string form. A missing openid or access_token, or text
            // that is not JSON, throws and becomes a "-2" failure carrying the exception text.
            JSONObject jSONObject = new JSONObject(obj.toString());
            String string = jSONObject.getString("openid");
            String string2 = jSONObject.getString("access_token");
            Bundle bundle = new Bundle();
            // A success carries OPEN_ID and ACCESS_TOKEN, the same keys the Weibo listener uses.
            bundle.putString("OPEN_ID", string);
            bundle.putString("ACCESS_TOKEN", string2);
            Logger.debug("QQAuth", "onComplete() qq auth success");
            this.handler.listener.onSuccess(bundle, SnsPlatform.QQ);
        } catch (Exception e) {
            Logger.debug("QQAuth", "onComplete() e = " + e);
            this.handler.listener.onFailure("-2", e.toString(), SnsPlatform.QQ);
        }
    }

    @Override
    public final void onError(UiError uiError) {
        Logger.debug("QQAuth", "onError() uiError = " + uiError);
        // errorCode becomes the code string, and message and detail are joined with "|". For
        // example, code 5 gives "5" with "msg|detail".
        this.handler.listener.onFailure(uiError.errorCode + "", uiError.errorMessage + "|" + uiError.errorDetail, SnsPlatform.QQ);
    }

    @Override
    public final void onCancel() {
        Logger.debug("QQAuth", "onCancel()");
        this.handler.listener.onCancel(SnsPlatform.QQ);
    }
}
