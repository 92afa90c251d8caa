package com.iflytek.readassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneRegisterActivity;
import com.iflytek.stubserver.handler.PassportHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    @BeforeClass
    public static void start() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stop() {
        AppHost.stopServer();
    }

    @Test
    public void register() throws Exception {
        AppHost host = new AppHost().launch();
        host.tapText("跳过");
        host.tapText("账号");
        System.out.println("SETTINGS " + host.texts());
        host.tapText("点击登录");
        System.out.println("LOGIN " + host.top() + host.texts());
        host.tapText("注册");
        System.out.println("REG " + host.top() + host.texts());
        host.type(R.id.phone_register_phone_edittext, "13800001111");
        host.tap(R.id.phone_register_verification_btn);
        PassportHandler passport = AppHost.server.handler(PassportHandler.class);
        host.waitFor("code", () -> passport.getLastCode("13800001111") != null);
        host.type(R.id.phone_register_verification_edittext, passport.getLastCode("13800001111"));
        host.type(R.id.phone_register_password_edittext, "secret1");
        host.tap(R.id.phone_register_agreement_checkbox);
        host.tap(R.id.phone_register_ensure_btn);
        host.waitFor("login", () -> !UserSessionProvider.getUserSession().isAnonymous());
        host.run(1000);
        System.out.println(host.toasts() + " " + host.top() + host.texts());
        host.tapText("用户1");
        System.out.println("MENU " + host.texts());
        host.tapText("退出登录");
        System.out.println("CONFIRM " + host.texts());
        host.tapText("确定");
        host.run(1000);
        System.out.println("OUT " + host.toasts() + host.texts());
        host.close();
    }
}
