/*
 * Shares a kept text to each of the five targets in the share dialog, then checks the account
 * tab's record of those shares. A local server is started once for the class, and Phone.server is
 * read throughout the test. A copied text is added to 我的听单 and its row's menu opens the share
 * dialog. Each tap on a target must leave exactly one new outgoing ACTION_SEND intent with the
 * expected package and the server's numbered share link. The server must also record channels 1 to
 * 5 in tap order, and the account tab must show one article shared five times.
 */
package com.iflytek.readassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.Phone;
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

import java.util.List;

/**
 * A document shared from its menu's share dialog to each platform (the share is uploaded, then
 * handed to the platform's app with the share page's link), then the user's shares listed and
 * shown from the account tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    /**
     * TITLE finds the row on screen and starts each shared text; CONTENT is what the browser page
     * must receive back.
     */
    private static final String TITLE = "城南旧事";
    private static final String CONTENT = "城南旧事：不思量，自难忘。我们看海去，我们看海去，蓝色的大海上，扬着白色的帆。";

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Test
    public void shareToEachPlatformThenListTheShares() throws Exception {
        // A new Phone for the test; the launch passes through the user guide, which 跳过 closes.
        Phone host = new Phone().versionCheckedToday().launch();
        host.tapText("跳过");
        // a document kept in the list, as copy-read keeps copied text for later
        DocumentHandler.getInstance().addDocument(MetaDataUtils.fromText(TITLE, CONTENT, 0), PlayMode.playBackground,
                ArticleSource.copy_read, false, true, false, null);
        host.tapText("我的听单");

        // a user who isn't signed in is sent to the login page first, then to the share dialog
        openShareDialog(host);
        // 分享 was tapped while signed out, so the top page must be the login page and not the
        // dialog.
        assertTrue(host.top() instanceof PhoneLoginActivity);
        host.top().findViewById(R.id.qq_login_btn).performClick();
        // Login finishes asynchronously, so the test polls for Home and then for the dialog title
        // instead of asserting at once.
        host.waitFor("login", () -> host.top() instanceof Home);
        host.waitFor("dialog", () -> host.texts().contains("分享文章给好友"));
        // signing in takes the user's list from the server, which doesn't have the document yet:
        // the user leaves the dialog and keeps the text again
        host.back();
        // Waiting for the sync to remove the title keeps the second add from being wiped by a sync
        // still in flight.
        host.waitFor("sync", () -> !host.texts().contains(TITLE));
        DocumentHandler.getInstance().addDocument(MetaDataUtils.fromText(TITLE, CONTENT, 0), PlayMode.playBackground,
                ArticleSource.copy_read, false, true, false, null);
        // Lets the list redraw so that openShareDialog can find the new row.
        host.run(300);

        // Index i is both the grid position tapped and the expected package. Positions 0 and 1
        // expect the same package, as do 3 and 4, so only the link number and the server's channel
        // tell those pairs apart.
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq", "com.tencent.mobileqq"};
        for (int i = 0; i < apps.length; i++) {
            openShareDialog(host);
            tapTarget(host, i);
            if (i == 3) {
                // QQ targets need storage access, which the user grants
                host.answer(true);
            }
            // The dialog's title disappearing marks the end of the share.
            host.waitFor("share " + i, () -> !host.texts().contains("分享文章给好友"));
            // host.outside keeps every intent across the loop, so after share i it holds i + 1 of
            // them and the newest is at index i.
            assertEquals(i + 1, host.outside.size());
            Intent sent = host.outside.get(i);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getComponent().getPackageName());
            String text = sent.getStringExtra(Intent.EXTRA_TEXT);
            // Links count shares from 1: for i = 2 the text must start with 【城南旧事】, the server URL
            // and /share/s3.
            assertTrue(text, text.startsWith("【" + TITLE + "】" + Phone.server.url() + "/share/s" + (i + 1)));
        }
        JSONArray shares = Phone.server.store().list("shares");
        // Joining the five channel fields in list order gives "12345" only if the store lists the
        // shares in upload order with channels 1 to 5.
        assertEquals("12345", "" + shares.getJSONObject(0).get("channel") + shares.getJSONObject(1).get("channel")
                + shares.getJSONObject(2).get("channel") + shares.getJSONObject(3).get("channel")
                + shares.getJSONObject(4).get("channel"));

        host.tapText("账号");
        // "1篇": five shares of the same text still count as one article.
        assertTrue(host.texts().contains("1篇"));
        host.tapText("分享");
        assertTrue(host.top() instanceof UserShareArticleActivity);
        // The share list loads asynchronously; "分享了5次" shows that all five shares reached it.
        host.waitFor("list", () -> host.texts().contains("分享了5次"));
        assertTrue(host.texts().containsAll(List.of("我的分享·1篇", TITLE)));
        // the card opens the shared text, fetched by its article id
        host.tap("layout_root");
        host.waitFor("article", () -> host.top() instanceof BrowserActivity);
        // The browser page gets the article through its intent extra, so comparing its content
        // proves the text was fetched back by id.
        BrowserData opened = (BrowserData) host.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals(CONTENT, opened.getContent());
        host.back();
        host.tap("share_count_area");
        // The inline preview stops at three child views even though there are five shares;
        // show_all_detail opens the full list.
        host.waitFor("preview", () -> ((LinearLayout) host.find("share_detail_root")).getChildCount() == 3);
        host.tap("show_all_detail");
        assertTrue(host.top() instanceof UserShareArticleDetailActivity);
        // The full list must show one "0人收听" row for each of the five shares.
        host.waitFor("details", () -> host.texts().stream().filter("0人收听"::equals).count() == 5);
        assertTrue(host.texts().contains("分享明细"));
        host.close();
    }

    private static void openShareDialog(Phone host) {
        // Finds the actions area nearest the title's text view, so the menu opened belongs to that
        // row.
        host.tap(host.near(host.text(TITLE), "fl_layout_article_item_article_actions"));
        host.tapText("分享");
    }

    private static void tapTarget(Phone host, int position) {
        // getChildAt indexes the grid's laid-out children, so a position only works while all five
        // targets are on screen.
        GridView grid = (GridView) host.find("fl_share_grid_view");
        host.tap(grid.getChildAt(position));
    }
}
