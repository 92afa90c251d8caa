package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.protocol2.ProtocolHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The launcher entry (JumpActivity) adds the home-screen shortcut and opens home; a
 * lazyreader:// link (ProtocolHandleActivity) opens the page it names, waiting for home when the
 * app was not open.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeepLinkTest {
    /**
     * Assigned inside each test and closed by close after it.
     */
    private Phone phone;

    @After
    public void close() {
        phone.close();
        Phone.stopServer();
    }

    private void link(String uri) {
        // Sends the link as an ACTION_VIEW intent, then runs the app for 2000 before the caller
        // reads the top activity.
        phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).run(2000);
    }

    @Test
    public void linkOpensItsPageAfterHomeComesUp() throws Exception {
        // Neither the server nor the version check is set up, and the app is only run, so the
        // first-run guide is still on screen when the link arrives.
        phone = new Phone().run(2000);
        link("lazyreader://jump?location=column_rank");
        assertEquals("Home", phone.top().getClass().getSimpleName());
        phone.tap("btn_skip_userguide"); // the first-run guide holds the link back
        assertEquals("RankArticleActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void launcherEntryAddsShortcutAndLinksOpenTheirPages() throws Exception {
        Phone.startServer();
        phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        assertEquals("Home", phone.top().getClass().getSimpleName());
        // Reads the broadcasts that Robolectric recorded for the app and takes the first
        // install-shortcut one; get() fails the test if the launcher entry sent none.
        Intent shortcut = shadowOf(phone.app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
        assertEquals("朗读助手", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The url parameter is percent-encoded, and the browser page must receive it decoded.
        link("lazyreader://browse?url=http%3A%2F%2Fnews.example%2Fa.html");
        assertEquals("BrowserActivity", phone.top().getClass().getSimpleName());
        BrowserData page = (BrowserData) phone.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("http://news.example/a.html", page.getUrl());
        // the page asks for the reader's location: no site gets it
        boolean[] granted = {true};
        shadowOf((WebView) phone.top().findViewById(R.id.web_view)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("http://news.example", (origin, allow, retain) -> granted[0] = allow);
        assertFalse(granted[0]);
        phone.back();
        // links as the app writes them keep their address and extra as given, escapes and all
        link(ProtocolHelper.generateBrowseUrl2(null, "http://news.example/a.html?from=a%26b", null, "push", null));
        page = (BrowserData) phone.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("http://news.example/a.html?from=a%26b", page.getUrl());
        phone.back();
        // Holds %, + and quotes, any of which a wrong decoding step would alter.
        String extra = "{\"note\":\"100% a+b\"}";
        link(ProtocolHelper.generateViewDetailUrlWithExtra("a1", "push", null, extra));
        // Polls until the browser is on top, instead of relying on the fixed run inside link.
        phone.waitFor("the article page", () -> "BrowserActivity".equals(phone.top().getClass().getSimpleName()));
        page = (BrowserData) phone.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals(extra, page.getExtra());
        phone.back();
        link("lazyreader://jump?location=copy_read_setting");
        assertEquals("CopyReadSettingActivity", phone.top().getClass().getSimpleName());
        // An unknown action opens nothing, so the settings page stays on top.
        link("lazyreader://nosuchaction?x=1");
        assertEquals("CopyReadSettingActivity", phone.top().getClass().getSimpleName());
    }
}
