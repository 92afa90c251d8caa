/*
 * Registration request: needs a user name, a password and a registration source, and reports the
 * first one missing through notifyError with code "-1". Gender and nickname are added only when
 * given, then performRequest sends command "register" with code "102".
 */
package com.iflytek.drip.passport.sdk.request.account;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.drip.passport.sdk.user.AccountType;
import com.iflytek.drip.passport.sdk.user.Gender;

public final class RegisterRequest extends BaseRequest {

  @Override
  public final String getLogTag() {
    return "RegisterRequest";
  }

  @Override
  protected final String getCode() {
    return "102";
  }

  @Override
  protected final String getCommand() {
    return "register";
  }

  public final void send(String userName, String password, AccountType regFrom, Gender gender, String nickName) {
    // The password is masked in the log; the other arguments appear as given.
    Logger.debug("RegisterRequest", "send() userName = " + userName + ", password = ***, regFrom = " + regFrom + ", gender = " + gender + ", nickName = " + nickName);
    if (TextUtils.isEmpty(userName)) {
      Logger.debug("RegisterRequest", "send() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else if (TextUtils.isEmpty(password)) {
      Logger.debug("RegisterRequest", "send() password is empty");
      notifyError("-1", "password is empty", null);
    } else if (regFrom == null) {
      Logger.debug("RegisterRequest", "send() regFrom is empty");
      notifyError("-1", "regFrom is empty", null);
    } else {
      addParam("username", userName);
      addParam("password", password);
      addParam("regfrom", regFrom.getValue());
      // Optional fields are left out rather than sent empty, so a null gender or an empty nickname
      // adds no element at all.
      if (gender != null) {
        addParam("gender", gender.getValue());
      }
      if (!TextUtils.isEmpty(nickName)) {
        addParam("nickname", nickName);
      }
      performRequest();
    }
  }
}
