/*
 * Signs in through each of the login page's three third-party buttons in turn, using one Phone and
 * one server for all three. Each round taps 点击登录 on the account tab, clicks a button and waits for
 * Home. It then checks that the platform's auth activity was opened and that both toasts appeared.
 * The session must match the server's account record for that user. Logging out and letting the UI
 * settle at the end of a round is what lets the next round find 点击登录 again.
 */
package com.iflytek.readassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.WbAuthActivity;
import com.tencent.tauth.AuthActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The login page's QQ, WeChat and Weibo buttons: each platform's stand-in answers, the login SDK
 * exchanges the answer for a passport session, and the account tab shows the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SnsLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Test
    public void snsButtonsSignInThroughStandIns() throws Exception {
        Phone host = new Phone().versionCheckedToday().launch();
        host.tapText("跳过");
        host.tapText("账号");
        // The three arrays are parallel: index i pairs a button with its expected user-name prefix
        // and the activity that must have been opened.
        int[] buttons = {R.id.qq_login_btn, R.id.weixin_login_btn, R.id.weibo_login_btn};
        String[] names = {"sns3_", "sns4_", "sns5_"};
        Class<?>[] standIns = {AuthActivity.class, WXEntryActivity.class, WbAuthActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            host.tapText("点击登录");
            // the page hides these buttons; their listener still serves them
            host.top().findViewById(buttons[i]).performClick();
            host.waitFor("home", () -> host.top() instanceof Home);
            assertTrue(host.opened.contains(standIns[i].getName()));
            assertTrue(host.toasts().containsAll(List.of("正在获取用户信息", "登录成功")));
            UserInfo user = UserSessionProvider.getUserSession().getUserInfo();
            // User names begin with a five-character prefix per platform; for example, the first
            // round (i = 0) expects sns3_.
            assertEquals(names[i], user.getUserName().substring(0, 5));
            // The server's account map is keyed by user name; the session id the app holds must be
            // the sid stored there.
            JSONObject account = Phone.server.store().map("accounts").getJSONObject(user.getUserName());
            assertEquals(account.getString("sid"), user.getSessionId());
            assertTrue(host.texts().contains(account.getString("nickname")));
            // no phone yet: the app asks to bind one
            host.tapText("取消");
            // Logging out and then running 300 ms returns the tab to its signed-out state before
            // the next round taps 点击登录.
            UserSessionProvider.getUserSession().logout();
            host.run(300);
        }
        // After the last round the tab must be signed out again.
        assertTrue(host.texts().contains("点击登录"));
        host.close();
    }
}
