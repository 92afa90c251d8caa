/*
 * Checks a verification code for a user name, using command "verifycode" with code "106". Both
 * values must be non-empty, or the first missing one is reported through notifyError with code
 * "-1" and nothing is sent.
 */
package com.iflytek.drip.passport.sdk.request.account;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.drip.passport.sdk.user.VerifyType;

public final class VerifyCodeRequest extends BaseRequest {

  @Override
  public final String getLogTag() {
    return "VerifyCodeRequest";
  }

  @Override
  protected final String getCode() {
    return "106";
  }

  @Override
  protected final String getCommand() {
    return "verifycode";
  }

  public final void send(String userName, String code, VerifyType verifyType) {
    Logger.debug("VerifyCodeRequest", "send() userName = " + userName + ", code = " + code + ", verifyType = " + verifyType);
    if (TextUtils.isEmpty(userName)) {
      Logger.debug("VerifyCodeRequest", "send() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else if (TextUtils.isEmpty(code)) {
      Logger.debug("VerifyCodeRequest", "send() code is empty");
      notifyError("-1", "code is empty", null);
    } else {
      addParam("username", userName);
      addParam("code", code);
      // flowno is sent only when a verify type is given; unlike in SendVerifyRequest, the value
      // goes to addParam unchanged.
      if (verifyType != null) {
        addParam("flowno", verifyType.getValue());
      }
      performRequest();
    }
  }
}
