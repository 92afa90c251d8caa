/*
 * Calls the passport SDK through AccountPlatform, PasswordLogin, AnonyLogin and UidCache against
 * the server that Phone starts once per class, checking both the listener answers and the accounts
 * and uids the server stores. Each SDK call is wrapped as a Request that receives a Heard
 * listener. heard sends it and waits on host until a result string arrives, so call turns each
 * answer into "ok", "cancel" or "code message". Verify codes are read back from PassportHandler,
 * and wrong alters them to provoke a rejection. restart clears singletons by reflection and reruns
 * the app's high-priority start, so kept uids and sessions are checked across a restart. Tests
 * share the server's state, so each one uses its own phone number.
 */
package com.iflytek.drip.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.anonylogin.AnonyLogin;
import com.iflytek.anonylogin.AnonyLoginFactory;
import com.iflytek.anonylogin.AnonyLoginInfo;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.handler.PasswordLogin;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.drip.passport.sdk.user.LoginType;
import com.iflytek.drip.passport.sdk.user.UpdateInfo;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.drip.passport.sdk.user.VerifyType;
import com.iflytek.drip.passport.sdk.util.PasswordEncoder;
import com.iflytek.drip.passport.sdk.util.SettingsHolder;
import com.iflytek.drip.passport.sdk.util.UidCache;
import com.iflytek.drip.passport.sdk.util.UidListener;
import com.iflytek.readassistant.AppInitializer;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.account.LoginScreensTest;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.stubserver.handler.PassportHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The login SDK's jobs, called as the app calls AccountPlatform, against the passport and
 * anonymous login stand-ins of the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportTest {
    /**
     * A new Phone for every test; tearDown closes it.
     */
    private Phone host;
    /**
     * Gives access to the codes the server sent, through getLastCode.
     */
    private PassportHandler passport;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, so stored accounts outlive single tests.
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Before
    public void setUp() {
        host = new Phone();
        passport = Phone.server.handler(PassportHandler.class);
    }

    @After
    public void tearDown() {
        host.close();
        LoginScreensTest.freshData();
    }

    @Test
    public void phoneRegisterWithVerifyCode() throws Exception {
        String phone = "13900000001";
        // A null user means no one is signed in, as registration needs.
        assertEquals("ok", call(h -> AccountPlatform.sendVerifyCode(phone, null, VerifyType.REGISTER, h)));
        String code = passport.getLastCode(phone);
        // A rejected code is tried first; the right code is still accepted after it.
        assertEquals("100004 验证码错误", call(h -> AccountPlatform.checkVerifyCode(phone, wrong(code), null, VerifyType.REGISTER, h)));
        assertEquals("ok", call(h -> AccountPlatform.checkVerifyCode(phone, code, null, VerifyType.REGISTER, h)));
        assertEquals("ok", call(h -> AccountPlatform.register(phone, "secret1", h)));
        // the server keeps the password as the SDK encoded it
        JSONObject account = account(phone);
        // The stored password must equal PasswordEncoder's output for this phone and password, not
        // the plain text.
        assertEquals(PasswordEncoder.encodePassword(phone, "secret1"), account.getString("password"));
        assertNotEquals("secret1", account.getString("password"));
        // Once registered, the number can't ask for a registration code again.
        assertEquals("100002 该手机号已注册", call(h -> AccountPlatform.sendVerifyCode(phone, null, VerifyType.REGISTER, h)));
    }

    @Test
    public void loginByPasswordAndByCodeThenLogout() throws Exception {
        String phone = "13900000002";
        register(phone, "secret2");
        assertEquals("100004 密码错误", call(h -> AccountPlatform.login(phone, "secret3", h)));
        Heard byPassword = heard(h -> AccountPlatform.login(phone, "secret2", h));
        // The session id given to the app is the sid that the server stored for the account.
        assertEquals(account(phone).getString("sid"), byPassword.user.getSessionId());
        assertEquals(phone, byPassword.user.getPhone());

        assertEquals("ok", call(h -> AccountPlatform.sendVerifyCode(phone, null, VerifyType.FIND_PASSWORD_PHONE, h)));
        String code = passport.getLastCode(phone);
        // With LoginType.PHONE_CODE, the verify code goes where a password would.
        assertEquals("100004 验证码错误", call(h -> new PasswordLogin(phone, wrong(code), LoginType.PHONE_CODE, h).login()));
        Heard byCode = heard(h -> new PasswordLogin(phone, code, LoginType.PHONE_CODE, h).login());
        assertEquals(byPassword.user.getUserId(), byCode.user.getUserId());
        // The same user signs in again, but each login gets its own session.
        assertNotEquals(byPassword.user.getSessionId(), byCode.user.getSessionId());

        AccountPlatform.logout(byCode.user);
        // logout gives no callback here, so the test polls until the server's sid for the account
        // is empty.
        host.waitFor("logoff", () -> account(phone).optString("sid").isEmpty());
    }

    @Test
    public void bindPhoneThenChangeIt() throws Exception {
        // A WEIXIN sign-in creates an account without a phone, hence the empty string.
        UserInfo user = snsLogin(SnsPlatform.WEIXIN).user;
        assertEquals("", user.getPhone());
        bind(user, "13900000003");
        // Server accounts are keyed by the SDK's user name, not by phone.
        assertEquals("13900000003", account(user.getUserName()).getString("phone"));
        bind(user, "13900000004");
        assertEquals("13900000004", account(user.getUserName()).getString("phone"));
        // a bound phone can't be bound again
        assertEquals("100002 该手机号已注册", call(h -> AccountPlatform.sendVerifyCode("13900000004", user, VerifyType.BIND_PHONE, h)));
    }

    @Test
    public void snsAnswerIsExchangedForPassportSession() throws Exception {
        for (SnsPlatform platform : new SnsPlatform[] {SnsPlatform.QQ, SnsPlatform.WEIBO}) {
            Heard heard = snsLogin(platform);
            assertTrue(heard.finished);
            JSONObject account = account(heard.user.getUserName());
            assertEquals(account.getString("sid"), heard.user.getSessionId());
            // The first five characters of the user name differ by platform: "sns3_" for QQ,
            // "sns5_" for WEIBO.
            assertEquals(platform == SnsPlatform.QQ ? "sns3_" : "sns5_", heard.user.getUserName().substring(0, 5));
        }
    }

    @Test
    public void deviceGetsAnonymousIdKeptOverRestart() throws Exception {
        // the app's start-up anonymous login is answered first: the SDK shares it
        Object helper = ReflectionHelpers.getField(AnonyLoginFactory.create(host.app), "helper");
        // A helper that is null or a requestId of zero or less is taken as no start-up login being
        // in flight.
        host.waitFor("start", () -> helper == null || (long) ReflectionHelpers.getField(helper, "requestId") <= 0);
        // a login made while an answer is handed out joins that request and gets its answer
        AnonyLogin anonyLogin = AnonyLoginFactory.create(host.app);
        String[] joined = new String[1];
        // The second login is started from inside the first one's onResult, while that answer is
        // being handed out.
        anonyLogin.login("http://login.example/do.aspx", RequestBuilder.newInstance().buildRequest(), new Callback<AnonyLoginInfo>() {
            @Override
            public void onResult(AnonyLoginInfo result, long requestId) {
                anonyLogin.login("http://login.example/do.aspx", RequestBuilder.newInstance().buildRequest(), new Callback<AnonyLoginInfo>() {
                    @Override
                    public void onResult(AnonyLoginInfo joinedResult, long joinedId) {
                        // "same" when both uids match; otherwise the differing uid, so the failed
                        // assertion shows it.
                        joined[0] = result.getUid().equals(joinedResult.getUid()) ? "same" : joinedResult.getUid();
                    }

                    @Override
                    public void onError(String errorCode, String errorDesc, long joinedId) {
                        // An error also ends the wait, with its code shown by the assertion.
                        joined[0] = errorCode;
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
            }
        });
        host.waitFor("joined login", () -> joined[0] != null);
        assertEquals("same", joined[0]);
        // Without a kept uid, requestUid has to ask the server.
        SettingsHolder.getSettings().remove("UidCacheUtil.UID_KEY");
        UidCache.init(host.app);
        boolean[] done = new boolean[1];
        UidCache.getInstance().requestUid(new UidListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        // a second caller while the first request is out is turned away, and the first one hears the answer
        List<String> second = new ArrayList<>();
        // Sent while the first request is still out.
        UidCache.getInstance().requestUid(new UidListener() {
            @Override
            public void onSuccess() {
                second.add("success");
            }

            @Override
            public void onFailure() {
                second.add("failure");
            }
        });
        host.waitFor("anonymous login", () -> done[0]);
        // The second caller hears exactly one answer, and it is a failure.
        assertEquals("[failure]", second.toString());
        String uid = UidCache.getInstance().getUid();
        // The uid is looked up as a quoted string in the text of the server's uids map.
        assertTrue(Phone.server.store().map("uids").toString().contains("\"" + uid + "\""));
        // A fresh init reads the kept uid back without a new request.
        UidCache.init(host.app);
        assertEquals(uid, UidCache.getInstance().getUid());
    }

    @Test
    public void appStartHandsKeptSessionToPassportAndRefreshesMissingOne() throws Exception {
        // the anonymous login of this run's own start is over: its answer handed to every caller
        host.waitFor("start", () -> !UidCache.getInstance().getUid().isEmpty()
                && (long) ReflectionHelpers.getField(AnonyLoginFactory.create(host.app), "requestId") <= 0);
        // The uid kept in FLYSETTING is the one expected after restart.
        SettingsStore flySettings = SettingsStore.getSettings("FLYSETTING");
        flySettings.setString("UidCacheUtil.UID_KEY", "10000000777");
        UserInfo user = new UserInfo();
        user.setUserId("20000077");
        user.setSessionId("a7f3");
        UserSessionProvider.getUserSession().setUserInfo(user);
        // Both the user info and the session are set, so restart has both to bring back.
        UserSessionProvider.getUserSession().setUserSession("20000077", "sns4_x", "用户77", "", "a7f3");
        restart();
        assertEquals("10000000777", UidCache.getInstance().getUid());
        // the signed-in user is back as well
        assertEquals("a7f3", UserSessionProvider.getUserSession().getUserInfo().getSessionId());
        assertEquals("20000077", UserSessionProvider.getUserSession().getCurrentUser().getUserId());
        // Signs out so the second half starts with no user.
        UserSessionProvider.getUserSession().logout();

        // With no kept uid, the restarted app must fetch a new one from the server.
        flySettings.remove("UidCacheUtil.UID_KEY");
        restart();
        host.waitFor("anonymous login", () -> !UidCacheUtil.getInstance().getUid().isEmpty()
                && (long) ReflectionHelpers.getField(AnonyLoginFactory.create(host.app), "requestId") <= 0);
        assertNotEquals("10000000777", UidCacheUtil.getInstance().getUid());
        // The app's cache and the SDK's cache end up with the same uid.
        assertEquals(UidCacheUtil.getInstance().getUid(), UidCache.getInstance().getUid());
        assertTrue(Phone.server.store().map("uids").toString().contains("\"" + UidCache.getInstance().getUid() + "\""));
    }

    /** The process starts again: the kept settings stay, the app's high-priority start runs anew. */
    private void restart() throws Exception {
        // Nulling these static fields drops the state held by the previous start before the start
        // runs again.
        ReflectionHelpers.setStaticField(UidCacheUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "instance", null);
        ReflectionHelpers.setStaticField(UserSessionProvider.class, "session", null);
        SettingsHolder.getSettings().remove("UidCacheUtil.UID_KEY");
        Object loader = ReflectionHelpers.getField(AppInitializer.getInstance(), "loader");
        // The high-priority start step is private, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(loader, "executeHighImpl2");
        // Gives 100 ms for the work that the start posted.
        host.run(100);
    }

    private void register(String phone, String password) throws Exception {
        // Only the final register answer is asserted; the first two steps just prepare it.
        call(h -> AccountPlatform.sendVerifyCode(phone, null, VerifyType.REGISTER, h));
        call(h -> AccountPlatform.checkVerifyCode(phone, passport.getLastCode(phone), null, VerifyType.REGISTER, h));
        assertEquals("ok", call(h -> AccountPlatform.register(phone, password, h)));
    }

    private void bind(UserInfo user, String phone) throws Exception {
        assertEquals("ok", call(h -> AccountPlatform.sendVerifyCode(phone, user, VerifyType.BIND_PHONE, h)));
        String code = passport.getLastCode(phone);
        assertEquals("ok", call(h -> AccountPlatform.checkVerifyCode(phone, code, user, VerifyType.BIND_PHONE, h)));
        // The update names the account by its user name and carries the new phone.
        UpdateInfo update = new UpdateInfo(user.getUserName());
        update.setPhone(phone);
        assertEquals("ok", call(h -> AccountPlatform.updateUserInfo(update, user, h)));
    }

    /** Signs in through the platform's stand-in from the app's login page (which hands results on). */
    private Heard snsLogin(SnsPlatform platform) throws Exception {
        // loginBySns needs a shown activity, taken from host.top().
        host.open(PhoneLoginActivity.class, null);
        return heard(h -> AccountPlatform.loginBySns(host.top(), platform, h));
    }

    private JSONObject account(String name) {
        // Gives null when no account has that name.
        return Phone.server.store().map("accounts").optJSONObject(name);
    }

    private static String wrong(String code) {
        // Keeps the first five characters and raises the sixth digit by one, wrapping 9 to 0:
        // "123459" becomes "123450". The code must have a digit at index 5.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    private String call(Request request) throws Exception {
        return heard(request).result;
    }

    private Heard heard(Request request) throws Exception {
        Heard heard = new Heard();
        request.send(heard);
        // Waits until any callback has set result; a user is only present after onSuccess.
        host.waitFor("answer", () -> heard.result != null);
        return heard;
    }

    private interface Request {
        void send(Heard listener) throws Exception;
    }

    /** What an SDK listener was told: "ok", or the error code and message, and the signed-in user. */
    private static final class Heard implements AccountListener, LoginCallback {
        /**
         * Stays null until a callback arrives; heard waits on that.
         */
        String result;
        UserInfo user;
        /**
         * Set by onFinish only; the sns test asserts that it was called.
         */
        boolean finished;

        @Override
        public void onResult() {
            result = "ok";
        }

        @Override
        public void onAccessError(String errCode, String errMsg) {
            result = errCode + " " + errMsg;
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            // user is set before result, so once result is seen the user is already stored.
            user = userInfo;
            result = "ok";
        }

        @Override
        public void onCancel() {
            result = "cancel";
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            result = errCode + " " + errMsg;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }
}
