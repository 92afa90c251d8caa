package com.iflytek.readassistant.account;

import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnsLoginTest {
    @BeforeClass
    public static void start() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stop() {
        AppHost.stopServer();
    }

    @Test
    public void sns() throws Exception {
        AppHost host = new AppHost();
        for (int id : new int[] {R.id.qq_login_btn, R.id.weixin_login_btn, R.id.weibo_login_btn}) {
            host.open(PhoneLoginActivity.class);
            host.top().findViewById(id).performClick();
            host.run(2000);
            System.out.println("SNS " + host.toasts() + " " + host.top() + " " + UserSessionProvider.getUserSession().getUserInfo());
            UserSessionProvider.getUserSession().logout();
        }
        System.out.println(AppHost.server.store().map("accounts"));
        host.close();
    }
}
