package com.iflytek.readassistant.account;

import android.widget.GridView;

import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @BeforeClass
    public static void start() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stop() {
        AppHost.stopServer();
    }

    @Test
    public void share() throws Exception {
        AppHost host = new AppHost().launch();
        host.tapText("跳过");
        host.open(PhoneLoginActivity.class);
        host.top().findViewById(R.id.qq_login_btn).performClick();
        host.waitFor("login", () -> !UserSessionProvider.getUserSession().isAnonymous());
        host.tapText("我的听单");
        System.out.println("DOCS " + host.top() + host.texts());
        host.tap(R.id.fl_layout_article_item_article_actions);
        System.out.println("MORE " + host.texts());
        host.tapText("分享");
        System.out.println("SHARE " + host.texts());
        GridView grid = host.find(R.id.fl_share_grid_view);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        host.run(3000);
        System.out.println("SHARED " + host.toasts() + host.texts());
        System.out.println("INTENT " + host.sent());
        host.tapText("账号");
        System.out.println("SETTINGS " + host.texts());
        host.tapText("分享");
        host.run(2000);
        System.out.println("USERSHARE " + host.top() + host.texts());
        host.tap(R.id.share_count_area);
        host.run(2000);
        System.out.println("EXPANDED " + host.texts());
        host.close();
    }
}
