/*
 * Drives the account screens end to end in Robolectric. Each test launches a fresh Phone with the
 * version check marked done, skips the guide and opens the account tab, then registers, logs in,
 * logs out or binds a phone by tapping and typing. Between actions it waits on toasts, the top
 * activity and server state. PassportHandler supplies the verification codes the server issued,
 * and the server's "accounts" map is read to check nicknames, session ids and bound phones. After
 * each test the Phone is closed and freshData clears saved settings and static singletons, so the
 * next test starts signed out.
 */
package com.iflytek.readassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.drip.passport.sdk.sns.api.WxApiHolder;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.base.system.event.SystemEventManager;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.BindPhoneActivity;
import com.iflytek.readassistant.thirdpartylogin.phone.ChangePhoneBindActivity;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneRegisterActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.stubserver.handler.PassportHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The account screens as the user reaches them from the account tab, through the login SDK to the
 * passport stand-in; the user state comes back to the tab's header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginScreensTest {
    private Phone host;
    private PassportHandler passport;

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // The handler belongs to the server started once for the whole class, so it serves every
        // test's requests.
        passport = Phone.server.handler(PassportHandler.class);
        host = new Phone().versionCheckedToday().launch();
        host.tapText("跳过");
        host.tapText("账号");
    }

    @After
    public void tearDown() {
        host.close();
        // Runs after close so the next test's app finds no saved user, uid or cached singletons.
        freshData();
    }

    /**
     * As after a fresh install, for the next test: nobody signed in, no anonymous id yet, no system
     * event monitors of this test's app (the test JVM keeps the app's singletons and settings).
     * The copy-read and passport tests share it.
     */
    public static void freshData() {
        SettingsStore settings = SettingsStore.getSettings("FLYSETTING");
        for (String key : new String[] {"UserSession.PASSPORT_USER", "UserSession.CURRENT_USER", "UidCacheUtil.UID_KEY"}) {
            settings.remove(key);
        }
        // Nulling these static fields by name drops the instances this test's app built, so the
        // next test cannot reuse its session, uid cache, event monitors or WeChat API holder.
        ReflectionHelpers.setStaticField(UserSessionProvider.class, "session", null);
        ReflectionHelpers.setStaticField(UidCacheUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(SystemEventManager.class, "instance", null);
        ReflectionHelpers.setStaticField(WxApiHolder.class, "wxApi", null);
    }

    @Test
    public void registerRefusesEmptyFieldsAndWrongCode() throws Exception {
        host.tapText("点击登录");
        host.tapText("注册");
        assertTrue(host.top() instanceof PhoneRegisterActivity);
        host.tap("phone_register_ensure_btn");
        // Tapping register with an empty phone field gives exactly one toast, the empty-phone
        // message.
        assertEquals(List.of("手机号不能为空"), host.toasts());
        // A seven-digit number is refused when a code is requested, before any request reaches the
        // server.
        host.type("phone_register_phone_edittext", "1380000");
        host.tap("phone_register_verification_btn");
        assertEquals(List.of("手机号不合法"), host.toasts());
        host.type("phone_register_phone_edittext", "13800001111");
        host.tap("phone_register_verification_btn");
        // Waits until the server has issued a code for this number and the latest toast reports
        // the code was sent.
        host.waitFor("code", () -> passport.getLastCode("13800001111") != null && "下发验证码成功".equals(host.lastToast()));
        String code = passport.getLastCode("13800001111");
        // Any six digits that differ from the issued code will fail; if the server happened to
        // issue 123456, 654321 is used instead.
        host.type("phone_register_verification_edittext", code.equals("123456") ? "654321" : "123456");
        host.type("phone_register_password_edittext", "secret1");
        // the agreement starts ticked; unticked, registering is refused
        host.tap("phone_register_agreement_checkbox");
        host.tap("phone_register_ensure_btn");
        // The assertions show toasts() returns only toasts not yet read, and lastToast in the wait
        // above did not consume the send-code toast, so it appears here ahead of the agreement
        // refusal.
        assertEquals(List.of("下发验证码成功", "还未同意注册协议"), host.toasts());
        host.tap("phone_register_agreement_checkbox");
        host.tap("phone_register_ensure_btn");
        host.waitFor("refusal", () -> host.toasts().contains("验证码验证失败"));

        // The other fields still hold the phone and password, so only the code changes. A correct
        // code both registers and signs in, which gives the two toasts checked below.
        host.type("phone_register_verification_edittext", code);
        host.tap("phone_register_ensure_btn");
        host.waitFor("home", () -> host.top() instanceof Home);
        assertEquals(List.of("注册成功", "登录成功"), host.toasts());
        // The server stores registered accounts under the phone number; the header must show the
        // nickname the server assigned.
        String nickname = account("13800001111").getString("nickname");
        assertTrue(host.texts().contains(nickname));
    }

    @Test
    public void loginRefusesWrongPasswordThenLogsOutFromSettings() throws Exception {
        String phone = "13800002222";
        passportAccount(phone, "secret2");
        host.tapText("点击登录");
        host.type("phone_login_phone_edittext", phone);
        // The login button is disabled while the password is empty, so a plain tap would not reach
        // its listener; click forces it.
        click("phone_login_login_btn");
        assertEquals(List.of("密码不能为空"), host.toasts());
        host.type("phone_login_password_edittext", "secret3");
        host.tap("phone_login_login_btn");
        host.waitFor("refusal", () -> host.toasts().contains("密码错误"));
        assertTrue(host.top() instanceof PhoneLoginActivity);

        host.type("phone_login_password_edittext", "secret2");
        host.tap("phone_login_login_btn");
        host.waitFor("home", () -> host.top() instanceof Home);
        String nickname = account(phone).getString("nickname");
        assertTrue(host.texts().contains(nickname));

        host.tapText(nickname);
        host.tapText("退出登录");
        host.tapText("确定");
        // Logout is confirmed on the server side: optString gives "" when the account has no sid
        // left.
        host.waitFor("logoff", () -> account(phone).optString("sid").isEmpty());
        assertTrue(host.texts().contains("点击登录"));
        assertTrue(UserSessionProvider.getUserSession().isAnonymous());
    }

    @Test
    public void bindPhoneThenChangeIt() throws Exception {
        host.open(PhoneLoginActivity.class, null);
        // the page hides its sign-in buttons; their listener still serves them
        host.top().findViewById(R.id.qq_login_btn).performClick();
        host.waitFor("home", () -> host.top() instanceof Home);
        host.tapText("设置");
        host.tapText("绑定手机");
        assertTrue(host.top() instanceof BindPhoneActivity);
        bind("13800003333");

        host.tap("change_phone_bind_btn");
        host.type("phone_edit", "13800004444");
        host.tap("bind_phone_btn");
        // Tapping bind before a code is sent is refused with the empty-code toast. The new number
        // is still in the field when bind types it again.
        assertEquals(List.of("验证码不能为空"), host.toasts());
        bind("13800004444");
        // After the third-party login the account has no phone as its key, so it is looked up by
        // the session's user name.
        String name = UserSessionProvider.getUserSession().getUserInfo().getUserName();
        assertEquals("13800004444", account(name).getString("phone"));
    }

    private void bind(String phone) throws Exception {
        host.type("phone_edit", phone);
        host.tap("send_verify_code_btn");
        host.waitFor("code", () -> passport.getLastCode(phone) != null);
        host.type("verify_code_edit", passport.getLastCode(phone));
        host.tap("bind_phone_btn");
        // Binding is done only when the change-binding page is on top and its phone_num text
        // equals the number just bound.
        host.waitFor("bound", () -> host.top() instanceof ChangePhoneBindActivity
                && phone.equals(((TextView) host.find("phone_num")).getText().toString()));
        assertTrue(host.toasts().contains("绑定成功"));
    }

    /**
     * A click on a button greyed out and disabled (the input fails its check, or checking the agreement
     * left it so), which a touch does not give: its listener checks the input again and says why.
     */
    private void click(String idName) {
        // performClick returns true only when a click listener ran. The run afterwards lets the
        // phone process the listener's work so its toast is posted before the caller reads it.
        assertTrue(host.find(idName).performClick());
        host.run(1000);
    }

    /** An account the server keeps, as the SDK registers it (password encoded with the phone). */
    private void passportAccount(String phone, String password) throws Exception {
        // The account is keyed by phone and uses that phone as its username. Every account gets
        // the same userid, and the nickname is 读者 plus the digits after the seventh: for
        // 13800002222 it is 读者2222.
        Phone.server.store().map("accounts").put(phone, new JSONObject().put("username", phone)
                .put("password", com.iflytek.drip.passport.sdk.util.PasswordEncoder.encodePassword(phone, password))
                .put("userid", "29990001").put("phone", phone).put("nickname", "读者" + phone.substring(7)));
    }

    private JSONObject account(String name) {
        // optJSONObject returns null when the server holds no account under that name, so callers
        // chaining getString then throw instead of failing an assertion.
        return Phone.server.store().map("accounts").optJSONObject(name);
    }
}
