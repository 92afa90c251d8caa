/*
 * Login request with three entry points: third-party open ID with code, phone with password, and
 * phone with code. Each one checks its arguments and reports the first failure through notifyError
 * with code "-1", sending nothing. Otherwise it adds its fields, seeds a random "sno" setting if
 * none is stored yet, and calls performRequest.
 */
package com.iflytek.drip.passport.sdk.request.account;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.drip.passport.sdk.user.AccountType;
import com.iflytek.drip.passport.sdk.user.LoginType;
import com.iflytek.drip.passport.sdk.util.SettingsHolder;

import java.util.Random;

public final class LoginRequest extends BaseRequest {

  @Override
  public final String getLogTag() {
    return "LoginRequest";
  }

  @Override
  protected final String getCode() {
    return "101";
  }

  @Override
  protected final String getCommand() {
    return "loginWithPassword";
  }

  public final void sendWithOpenId(String openId, String code, LoginType mode) {
    Logger.debug("LoginRequest", "send() topenid = " + openId + ", code = " + code + ", mode = " + mode);
    // The open ID may be empty only for WEXIN. The null-mode check comes later, so a null mode
    // with an empty open ID is reported as an empty open ID.
    if (TextUtils.isEmpty(openId) && mode != LoginType.WEXIN) {
      Logger.debug("LoginRequest", "send() topenid is empty");
      notifyError("-1", "topenid is empty", null);
    } else if (TextUtils.isEmpty(code)) {
      Logger.debug("LoginRequest", "send() code is empty");
      notifyError("-1", "code is empty", null);
    } else if (mode == null) {
      Logger.debug("LoginRequest", "send() mode is empty");
      notifyError("-1", "mode is empty", null);
    } else {
      addParam("topenid", openId);
      addParam("code", code);
      addParam("mode", mode.getValue());
      AccountType fromType;
      // regfrom follows mode: WEXIN and QQ map to their own account types, and every other mode is
      // sent as WEIBO.
      if (mode == LoginType.WEXIN) {
        fromType = AccountType.WEXIN;
      } else if (mode == LoginType.QQ) {
        fromType = AccountType.QQ;
      } else {
        fromType = AccountType.WEIBO;
      }
      addParam("regfrom", fromType.getValue());
      // Seeds the counter only once, with a random value from 0 to 99999; BaseRequest then sends
      // it and increments it on each request. An existing value is left as it is.
      if (!SettingsHolder.getSettings().contains("sno")) {
        int sno = new Random().nextInt(100000);
        Logger.debug("LoginRequest", "sendWithCode() sno = " + sno);
        SettingsHolder.getSettings().putInt("sno", sno);
      }
      performRequest();
    }
  }

  public final void sendWithPassword(String userName, String password) {
    // The password is masked in the log, while the user name appears as given.
    Logger.debug("LoginRequest", "sendWithPassword() userName = " + userName + ", password = ***");
    if (TextUtils.isEmpty(userName)) {
      Logger.debug("LoginRequest", "sendWithPassword() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else if (TextUtils.isEmpty(password)) {
      Logger.debug("LoginRequest", "sendWithPassword() password is empty");
      notifyError("-1", "password is empty", null);
    } else {
      addParam("username", userName);
      addParam("password", password);
      // Password login sends regfrom as PHONE with mode PHONE_WITH_PASSWORD; sendWithCode sends
      // the same regfrom but with mode PHONE_CODE.
      addParam("regfrom", AccountType.PHONE.getValue());
      addParam("mode", LoginType.PHONE_WITH_PASSWORD.getValue());
      if (!SettingsHolder.getSettings().contains("sno")) {
        int sno = new Random().nextInt(100000);
        Logger.debug("LoginRequest", "sendWithCode() sno = " + sno);
        SettingsHolder.getSettings().putInt("sno", sno);
      }
      performRequest();
    }
  }

  public final void sendWithCode(String userName, String code) {
    Logger.debug("LoginRequest", "sendWithCode() userName = " + userName + ", code = " + code);
    if (TextUtils.isEmpty(userName)) {
      Logger.debug("LoginRequest", "sendWithCode() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else if (TextUtils.isEmpty(code)) {
      Logger.debug("LoginRequest", "sendWithCode() code is empty");
      notifyError("-1", "code is empty", null);
    } else {
      addParam("username", userName);
      addParam("code", code);
      addParam("regfrom", AccountType.PHONE.getValue());
      addParam("mode", LoginType.PHONE_CODE.getValue());
      if (!SettingsHolder.getSettings().contains("sno")) {
        int sno = new Random().nextInt(100000);
        Logger.debug("LoginRequest", "sendWithCode() sno = " + sno);
        SettingsHolder.getSettings().putInt("sno", sno);
      }
      performRequest();
    }
  }
}
