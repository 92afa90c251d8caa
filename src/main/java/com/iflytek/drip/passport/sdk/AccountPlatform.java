/*
 * Static entry point of the passport SDK: initialize stores the configuration and sets up
 * third-party authorization, settings, the uid cache and networking; the other calls validate
 * their arguments and start a request object for login, registration, verification codes, logout
 * or profile updates. Every public method except initialize and getConfig calls checkConfig first,
 * so initialize must run earlier with a config holding a non-empty app id and channel id, or those
 * methods throw IllegalStateException. Argument errors mostly go to the listener or callback with
 * code "-1" rather than being thrown.
 */
package com.iflytek.drip.passport.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.drip.passport.sdk.handler.AccountPlatformLoginHandler;
import com.iflytek.drip.passport.sdk.handler.LogoutRequest;
import com.iflytek.drip.passport.sdk.handler.PasswordLogin;
import com.iflytek.drip.passport.sdk.handler.RegisterRequest;
import com.iflytek.drip.passport.sdk.handler.SendVerifyCodeRequest;
import com.iflytek.drip.passport.sdk.handler.UpdateUserRequest;
import com.iflytek.drip.passport.sdk.handler.VerifyCodeRequest;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.SnsAuth;
import com.iflytek.drip.passport.sdk.sns.api.QqApiHolder;
import com.iflytek.drip.passport.sdk.sns.api.WxApiHolder;
import com.iflytek.drip.passport.sdk.sns.config.SnsConfigBuilder;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.drip.passport.sdk.user.LoginType;
import com.iflytek.drip.passport.sdk.config.PassportConfig;
import com.iflytek.drip.passport.sdk.user.UpdateInfo;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.drip.passport.sdk.user.VerifyType;
import com.iflytek.drip.passport.sdk.util.MainThreadDispatcher;
import com.iflytek.drip.passport.sdk.util.SettingsHolder;
import com.iflytek.drip.passport.sdk.util.SnsCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.UidCache;
import com.iflytek.drip.passport.sdk.util.UserInfoHolder;

/** 
 * 类描述：账户系统平台
 */
public final class AccountPlatform {

    // 帐号中心配置信息
    private static PassportConfig config;

    /**
     * 方法描述：初始化account平台
     *
     * @param accountPlatformConfig 需要从外部传入
     */
    public static void initialize(Context context, PassportConfig accountPlatformConfig) {
        // accountPlatformConfig must be non-null, since its log tag is read first; its ids are not
        // checked here but by checkConfig on later calls.
        Logger.addTag(accountPlatformConfig.getLogTag());
        Logger.addTag("AccountPlatform");
        Logger.debug("AccountPlatform", "initialize() accountPlatformConfig = " + accountPlatformConfig);
        // Stored before third-party setup, so getConfig already returns it even if a later
        // initialization step throws.
        AccountPlatform.config = accountPlatformConfig;
        // 初始化第三方授权平台配置信息
        SnsConfigBuilder snsConfigBuilder = new SnsConfigBuilder();
        // Copies the QQ, Wx and Weibo credentials from the passport config into the SNS
        // configuration handed to SnsAuth.
        snsConfigBuilder.setQqAppId(accountPlatformConfig.getQqAppId());
        snsConfigBuilder.setWxAppId(accountPlatformConfig.getWxAppId());
        snsConfigBuilder.setWeiboAppKey(accountPlatformConfig.getWeiboAppKey());
        snsConfigBuilder.setWeiboRedirectUrl(accountPlatformConfig.getWeiboRedirectUrl());
        SnsAuth.initialize(context, snsConfigBuilder.build());
        SettingsHolder.init(context, "AccountPlatform");
        // 初始化 UidCache
        UidCache.init(context);
        // 初始化网络
        NetworkUtils.init(context);
    }

    /**
     * 方法描述：设置uid
     *
     * @param uid 第三方账户的唯一标识
     */
    public static void setUid(String uid) {
        Logger.debug("AccountPlatform", "setUid() uid = " + uid);
        checkConfig();
        // A null or empty uid is ignored without any error, leaving the cached uid unchanged.
        if (!TextUtils.isEmpty(uid)) {
            UidCache.getInstance().setUid(uid);
        }
    }

    /**
     * 方法描述：用户名密码方式登录
     *
     * @param userName      需要传入---以PHONE_WITH_PASSWORD方式登录
     * @param password      需要传入
     * @param loginCallback 需要传入
     */
    public static void login(String userName, String password, LoginCallback loginCallback) {
        Logger.debug("AccountPlatform", "loginWithPassword() userName = " + userName);
        checkConfig();
        // The user name is checked before the password, so with both empty only the user name
        // error is reported; errors go through SnsCallbackDispatcher with a null platform.
        if (TextUtils.isEmpty(userName)) {
            Logger.debug("AccountPlatform", "loginWithPassword() userName is empty");
            SnsCallbackDispatcher.notifyError(loginCallback, "-1", "userName is empty", null);
        } else if (TextUtils.isEmpty(password)) {
            Logger.debug("AccountPlatform", "loginWithPassword() password is empty");
            SnsCallbackDispatcher.notifyError(loginCallback, "-1", "password is empty", null);
        } else {
            // Password login always uses LoginType.PHONE_WITH_PASSWORD.
            PasswordLogin passwordLogin = new PasswordLogin(userName, password, LoginType.PHONE_WITH_PASSWORD, loginCallback);
            passwordLogin.login();
        }
    }

    /**
     * 方法描述：第三方登录
     *
     * @param activity          需要传入
     * @param snsPlatform 需要传入
     * @param loginCallback     需要传入
     */
    public static void loginBySns(Activity activity, SnsPlatform snsPlatform,
                                LoginCallback loginCallback) {
        Logger.debug("AccountPlatform", "ssoLogin() snsPlatformType = " + snsPlatform);
        checkConfig();
        // A missing platform and TAOYUN are reported through the callback, but a client that
        // cannot do SSO raises IllegalStateException below instead.
        if (snsPlatform == null) {
            Logger.debug("AccountPlatform", "ssoLogin() snsPlatformType is empty");
            SnsCallbackDispatcher.notifyError(loginCallback, "-1", "snsPlatformType is empty", null);
        } else if (snsPlatform == SnsPlatform.TAOYUN) {
            // TAOYUN 不支持授权登录
            Logger.debug("AccountPlatform", "ssoLogin() " + snsPlatform + " not support sso login");
            SnsCallbackDispatcher.notifyError(loginCallback, "-1", "ssoLogin() " + snsPlatform + " not support sso login",
                    snsPlatform);
        } else {
            Logger.debug("AccountPlatform", "checkSns() snsPlatformType = " + snsPlatform);
            checkConfig();
            // 判断当前三方客户端是否支持授权登录
            if (!isSnsAvailable(activity, snsPlatform)) {
                Logger.debug("AccountPlatform", "checkSns() current " + snsPlatform + "'s version not support sso login, "
                        + "please upgrade it");
                // Unlike argument errors, this failure is thrown to the caller and loginCallback
                // is never invoked.
                throw new IllegalStateException("current " + snsPlatform + "'s version not support sso login, please "
                        + "upgrade it");
            } else {
                Logger.debug("AccountPlatform", "checkSns() support " + snsPlatform + " sso login");
            }
            // Authorization starts only after both checks pass; the handler is built from the
            // platform and loginCallback.
            SnsAuth.doAuth(activity, snsPlatform,
                    new AccountPlatformLoginHandler(snsPlatform, loginCallback));
        }
    }

    /**
     * 方法描述：获取验证码
     *
     * @param userName      需要传入
     * @param userInfo      需要传入
     * @param verifyType    需要传入
     * @param accountListener
     */
    public static void sendVerifyCode(String userName, UserInfo userInfo, VerifyType verifyType,
                                      AccountListener accountListener) {
        Logger.debug("AccountPlatform", "sendVerifyCode() userName = " + userName + ", userInfo = " + userInfo + ", "
                + "verifyType = " + verifyType);
        checkConfig();
        if (TextUtils.isEmpty(userName)) {
            Logger.debug("AccountPlatform", "sendVerifyCode() userName is empty");
            MainThreadDispatcher.notifyError(accountListener, "-1", "userName is empty");
        } else {
            // userInfo is stored in UserInfoHolder even when null, and verifyType is passed on
            // unchecked.
            UserInfoHolder.setUserInfo(userInfo);

            SendVerifyCodeRequest request = new SendVerifyCodeRequest(userName, verifyType, accountListener);
            request.sendVerifyCode();
        }
    }

    /**
     * 方法描述：验证验证码---根据VerifyType
     *
     * @param userName       需要传入
     * @param code           需要传入
     * @param userInfo       需要传入
     * @param verifyType     需要传入
     * @param accountListener
     */
    public static void checkVerifyCode(String userName, String code, UserInfo userInfo, VerifyType verifyType, AccountListener accountListener) {
        Logger.debug("AccountPlatform", "verifyCode() userName = " + userName + ", code = " + code + ", userInfo = " + userInfo + ", "
                + "verifyType = " + verifyType);
        checkConfig();
        // The user name is validated before the code, and nothing is stored in UserInfoHolder when
        // either is empty.
        if (TextUtils.isEmpty(userName)) {
            Logger.debug("AccountPlatform", "verifyCode() userName is empty");
            MainThreadDispatcher.notifyError(accountListener, "-1", "userName is empty");
        } else if (TextUtils.isEmpty(code)) {
            Logger.debug("AccountPlatform", "verifyCode() code is empty");
            MainThreadDispatcher.notifyError(accountListener, "-1", "code is empty");
        } else {
            UserInfoHolder.setUserInfo(userInfo);

            VerifyCodeRequest request = new VerifyCodeRequest(userName, code, verifyType, accountListener);
            request.verifyCode();
        }
    }

    /**
     * 方法描述：用户注册
     *
     * @param userName        需要传入
     * @param password        需要传入
     * @param accountListener
     */
    public static void register(String userName, String password, AccountListener accountListener) {
        String gender = null;
        String nickName = null;
        Logger.debug("AccountPlatform", "register() userName = " + userName + ", "
                + "gender = " + gender + ", nickName = " + nickName);
        checkConfig();
        // Only the user name and password are validated and sent; no UserInfo is stored for
        // registration.
        if (TextUtils.isEmpty(userName)) {
            Logger.debug("AccountPlatform", "register() userName is empty");
            MainThreadDispatcher.notifyError(accountListener, "-1", "userName is empty");
        } else if (TextUtils.isEmpty(password)) {
            Logger.debug("AccountPlatform", "register() password is empty");
            MainThreadDispatcher.notifyError(accountListener, "-1", "password is empty");
        } else {
            RegisterRequest request = new RegisterRequest(userName, password, accountListener);
            request.register();
        }
    }

    /**
     * 方法描述：注销用户
     *
     * @param userInfo    {@link UserInfo}必填
     */
    public static void logout(UserInfo userInfo) {
        Logger.debug("AccountPlatform", "logout() userInfo = " + userInfo);
        checkConfig();
        // Session id, user id and user name must all be non-empty; the error is dispatched with a
        // null listener because logout takes none.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getSessionId())||TextUtils.isEmpty(userInfo.getUserId())||TextUtils.isEmpty(userInfo.getUserName())) {
            Logger.debug("AccountPlatform", "logout() userInfo is invalid");
            MainThreadDispatcher.notifyError(null, "-1", "userInfo is invalid");
        } else {
            UserInfoHolder.setUserInfo(userInfo);

            // The request gets only the user name; the full userInfo was stored in UserInfoHolder
            // just above.
            LogoutRequest request = new LogoutRequest(userInfo.getUserName());
            request.logout();
        }
    }

    /**
     * 方法描述：更新用户信息
     *
     * @param updateInfo {@link UpdateInfo}
     * @param userInfo   {@link UserInfo}
     * @param accountListener
     */
    public static void updateUserInfo(UpdateInfo updateInfo, UserInfo userInfo, AccountListener accountListener) {
        Logger.debug("AccountPlatform", "updateUserInfo() updateInfo = " + updateInfo + ", userInfo = " + userInfo);
        checkConfig();
        // updateInfo must be non-null since it is dereferenced here; only its user name is
        // validated, and userInfo is not checked.
        if (TextUtils.isEmpty(updateInfo.getUserName())) {
            Logger.debug("AccountPlatform", "updateUserInfo() updateInfo is invalid");
            MainThreadDispatcher.notifyError(accountListener, "-1", "updateInfo is invalid");
        } else {
            UserInfoHolder.setUserInfo(userInfo);

            UpdateUserRequest request = new UpdateUserRequest(updateInfo, accountListener);
            request.updateUser();
        }
    }

    /**
     * 方法描述：在得到登录结果后，调用这个方法
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("AccountPlatform", "onActivityResult() requestCode = " + requestCode + ", resultCode = "
                + resultCode + ", data = " + data);
        checkConfig();
        // Passes the result straight to SnsAuth; checkConfig still runs first, so calling this
        // before initialize throws.
        SnsAuth.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 方法描述：三方平台是否支持授权登陆
     *
     * @param activity          activity
     * @param snsPlatform snsPlatform
     */
    public static boolean isSnsAvailable(Activity activity, SnsPlatform snsPlatform) {
        boolean isSupportSsoLogin = false;
        Logger.debug("AccountPlatform", "isSupportSsoLogin() snsPlatformType = " + snsPlatform);
        checkConfig();
        if (snsPlatform == null) {
            Logger.debug("AccountPlatform", "isSupportSsoLogin() snsPlatform is empty");
        } else {
            // QQ asks the QQ API; WEIBO is always treated as available; WEIXIN needs the client
            // installed and reporting a supported API level of at least the constant below;
            // TAOYUN, any other platform and a null platform give false.
            switch (snsPlatform) {
                case QQ:
                    isSupportSsoLogin = QqApiHolder.getApi(activity).isSupportSSOLogin(activity);
                    break;
                case WEIBO:
                    isSupportSsoLogin = true;
                    break;
                case WEIXIN:
                    isSupportSsoLogin = WxApiHolder.getApi(activity).isWXAppInstalled() &&
                            WxApiHolder.getApi(activity).getWXAppSupportAPI() >= 0x22000001;
                    break;
                case TAOYUN:
                default:
                    break;
            }
        }
        return isSupportSsoLogin;
    }

    /**
     * 方法描述：校验配置，需已设置aid、downloadId
     */
    private static void checkConfig() {
        Logger.debug("AccountPlatform", "checkConfig()");
        // Checked in this order: missing config, then empty app id, then empty channel id, each
        // with its own IllegalStateException message.
        if (config == null) {
            throw new IllegalStateException("passport sdk not initialized");
        }
        if (TextUtils.isEmpty(config.getAppId())) {
            throw new IllegalStateException("aid not set");
        }
        if (TextUtils.isEmpty(config.getChannelId())) {
            throw new IllegalStateException("downloadId not set");
        }
    }

    /**
     * 方法描述：获取配置信息
     */
    public static PassportConfig getConfig() {
        // Returns null before initialize, as this getter does not call checkConfig.
        return config;
    }
}
