package com.iflytek.readassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.settings.usershare.UserShareArticleActivity;
import com.iflytek.readassistant.ui.main.settings.usershare.UserShareArticleDetailActivity;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A document shared from its menu's share dialog to each platform (the share is uploaded, then
 * handed to the platform's app with the share page's link), then the user's shares listed and
 * shown from the account tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    private static final String TITLE = "城南旧事";
    private static final String CONTENT = "城南旧事：不思量，自难忘。我们看海去，我们看海去，蓝色的大海上，扬着白色的帆。";

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void shareToEachPlatformThenListTheShares() throws Exception {
        AppHost host = new AppHost().launch();
        host.tapText("跳过");
        // a document kept in the list, as copy-read keeps copied text for later
        DocumentHandler.getInstance().addDocument(MetaDataUtils.fromText(TITLE, CONTENT, 0), PlayMode.playBackground,
                ArticleSource.copy_read, false, true, false, null);
        host.tapText("我的听单");

        // a user who isn't signed in is sent to the login page first, then to the share dialog
        openShareDialog(host);
        assertTrue(host.top() instanceof PhoneLoginActivity);
        host.top().findViewById(R.id.qq_login_btn).performClick();
        host.waitFor("login", () -> host.top() instanceof Home);
        host.waitFor("dialog", () -> host.texts().contains("分享文章给好友"));
        // signing in takes the user's list from the server, which doesn't have the document yet:
        // the user leaves the dialog and keeps the text again
        ShadowDialog.getLatestDialog().onBackPressed();
        host.waitFor("sync", () -> !host.texts().contains(TITLE));
        DocumentHandler.getInstance().addDocument(MetaDataUtils.fromText(TITLE, CONTENT, 0), PlayMode.playBackground,
                ArticleSource.copy_read, false, true, false, null);
        host.run(300);

        // QQ targets need storage access, which the user grants
        shadowOf(host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq", "com.tencent.mobileqq"};
        for (int i = 0; i < apps.length; i++) {
            openShareDialog(host);
            tapTarget(host, i);
            host.waitFor("share " + i, () -> !host.texts().contains("分享文章给好友"));
            List<Intent> sent = host.sent();
            assertEquals(1, sent.size());
            assertEquals(Intent.ACTION_SEND, sent.get(0).getAction());
            assertEquals(apps[i], sent.get(0).getComponent().getPackageName());
            String text = sent.get(0).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.startsWith("【" + TITLE + "】" + AppHost.server.url() + "/share/s" + (i + 1)));
        }
        JSONArray shares = AppHost.server.store().list("shares");
        assertEquals("12345", "" + shares.getJSONObject(0).get("channel") + shares.getJSONObject(1).get("channel")
                + shares.getJSONObject(2).get("channel") + shares.getJSONObject(3).get("channel")
                + shares.getJSONObject(4).get("channel"));

        host.tapText("账号");
        assertTrue(host.texts().contains("1篇"));
        host.tapText("分享");
        assertTrue(host.top() instanceof UserShareArticleActivity);
        host.waitFor("list", () -> host.texts().contains("分享了5次"));
        assertTrue(host.texts().containsAll(List.of("我的分享·1篇", TITLE)));
        // the card opens the shared text, fetched by its article id
        host.tap(R.id.layout_root);
        host.waitFor("article", () -> host.top() instanceof BrowserActivity);
        BrowserData opened = (BrowserData) host.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals(CONTENT, opened.getContent());
        host.top().finish();
        host.run(300);
        host.tap(R.id.share_count_area);
        host.waitFor("preview", () -> host.<LinearLayout>find(R.id.share_detail_root).getChildCount() == 3);
        host.tap(R.id.show_all_detail);
        assertTrue(host.top() instanceof UserShareArticleDetailActivity);
        host.waitFor("details", () -> host.texts().stream().filter("0人收听"::equals).count() == 5);
        assertTrue(host.texts().contains("分享明细"));
        host.close();
    }

    private static void openShareDialog(AppHost host) throws InterruptedException {
        View item = host.findText(TITLE);
        while (item.findViewById(R.id.fl_layout_article_item_article_actions) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.fl_layout_article_item_article_actions).performClick();
        host.run(300);
        host.tapText("分享");
    }

    private static void tapTarget(AppHost host, int position) throws InterruptedException {
        GridView grid = host.find(R.id.fl_share_grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        host.run(300);
    }
}
