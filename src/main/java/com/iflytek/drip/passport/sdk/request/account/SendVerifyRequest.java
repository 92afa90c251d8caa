/*
 * Asks the service to send a verification code for a user name, using command "sendcode" with code
 * "105". An empty name is reported through notifyError with code "-1" and nothing is sent.
 */
package com.iflytek.drip.passport.sdk.request.account;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.drip.passport.sdk.user.VerifyType;

public final class SendVerifyRequest extends BaseRequest {

  @Override
  public final String getLogTag() {
    return "SendVerifyRequest";
  }

  @Override
  protected final String getCode() {
    return "105";
  }

  @Override
  protected final String getCommand() {
    return "sendcode";
  }

  public final void send(String userName, VerifyType verfyType) {
    Logger.debug("SendVerifyRequest", "send() userName = " + userName + ", verifyType = " + verfyType);
    if (TextUtils.isEmpty(userName)) {
      Logger.debug("SendVerifyRequest", "send() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else {
      addParam("username", userName);
      // flowno is optional, and a null type sends no flowno field. Concatenating with the empty
      // string gives addParam a String whatever getValue returns.
      if (verfyType != null) {
        addParam("flowno", "" + verfyType.getValue());
      }
      performRequest();
    }
  }
}
