/*
 * Logout request: sends the user name under command "logoff" with code "103". An empty name is
 * reported through notifyError with code "-1" and nothing is sent.
 */
package com.iflytek.drip.passport.sdk.request.account;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

public final class LogoutRequest extends BaseRequest {

  @Override
  public final String getLogTag() {
    return "LogoutRequest";
  }

  @Override
  protected final String getCode() {
    return "103";
  }

  @Override
  protected final String getCommand() {
    return "logoff";
  }

  public final void send(String userName) {
    Logger.debug("LogoutRequest", "send() userName = " + userName);
    if (TextUtils.isEmpty(userName)) {
      Logger.debug("LogoutRequest", "send() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else {
      // The user name is the only field added here; the rest come from the base element that
      // BaseRequest builds.
      addParam("username", userName);
      performRequest();
    }
  }
}
