/*
 * Handles a login result for the phone register screen. On failure it shows the error, hides
 * loading and closes the screen. On success it stores the returned user in the session, posts a
 * phone credential on the login event channel and closes the screen. Cancel and finish callbacks
 * do nothing.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

final class RegisterCallback
        implements LoginCallback {
    final PhoneRegisterActivity activity;

    RegisterCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        // A "-1" code swaps the server message for a fixed network-error text before it is logged
        // and shown.
        if ("-1".equals(errorCode)) {
            errorMessage = "网络错误";
        }
        if (Logger.isDebugEnabled()) {
            Logger.d("PhoneRegisterActivity", "onError() errCode = " + errorCode + ", errMsg = " + errorMessage);
        }
        this.activity.showToast(errorMessage);
        PhoneRegisterActivity.hideLoading(this.activity);
        this.activity.finish();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        PhoneRegisterActivity.hideLoading(this.activity);
        // The whole user object is stored first. Then its id, user name, nickname, figure URL and
        // session id are copied into the session as separate fields.
        UserSessionProvider.getUserSession().setUserInfo(userInfo);
        com.iflytek.readassistant.business.usersession.UserSessionManager userSession = UserSessionProvider.getUserSession();
        String userId = userInfo.getUserId();
        String userName = userInfo.getUserName();
        String nickName = userInfo.getNickName();
        String figureUrl = userInfo.getFigureUrl();
        String sessionId = userInfo.getSessionId();
        userSession.setUserSession(userId, userName, nickName, figureUrl, sessionId);
        PhoneCredential credential = new PhoneCredential("000000", "");
        EventBusRegistry.getEventBus(EventChannel.LOGIN_CHANNEL).post(credential);
        this.activity.finish();
    }
}
