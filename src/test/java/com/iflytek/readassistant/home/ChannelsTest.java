/*
 * Tests the article home against a fresh install per test: start launches past the guide and waits
 * for the first recommended article and the banner, and stop closes the phone, stops the server
 * and resets process state. channelsArticlesAndBanners checks the tab order, each article's
 * template and texts through item(), where a banner leads, the culture channel and the followed
 * feed. pullToRefreshLoadMoreAndTabRetap drives the list with drags and reads through sent() how
 * many recommended cards the server has handed out, so each refresh or load is seen on the server
 * side.
 */
package com.iflytek.readassistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.main.article.view.item.NoPicArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.OnePicArticleView;
import com.iflytek.readassistant.ui.main.article.view.item.ThreePicArticleView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The article home: channels and their articles from the server, each article template with its
 * data, banners that open their article, the followed feed, pull to refresh, load more and the
 * channel tab's re-tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelsTest {
    /**
     * Created in start for each test and closed in stop.
     */
    private Phone phone;

    @Before
    public void start() throws Exception {
        // Resets the state a previous test left in the shared process, so the guide shows again
        // and can be skipped below.
        LaunchTest.freshInstall();
        Phone.startServer();
        phone = new Phone().versionCheckedToday();
        phone.launch();
        phone.tap("btn_skip_userguide");
        // Setup finishes only once the first page and the banner view exist, so the tests can read
        // them right away.
        phone.waitFor("recommended articles", () -> phone.texts().contains("清晨听书的五个好习惯"));
        phone.waitFor("banners", () -> phone.shown("name_text_view"));
    }

    @After
    public void stop() {
        phone.close();
        Phone.stopServer();
        LaunchTest.endProcess();
    }

    @Test
    public void channelsArticlesAndBanners() {
        // The first four shown texts are the channel tabs, in this order.
        assertEquals(List.of("关注", "推荐", "科技", "文化"), phone.texts().subList(0, 4));
        item("清晨听书的五个好习惯", OnePicArticleView.class, "生活周刊", "12人听过");
        item("家用机器人走进厨房", OnePicArticleView.class, "科技日报", "30人听过");
        item("如何挑选一副合适的耳机", NoPicArticleView.class, "科技日报");

        String banner = ((TextView) phone.find("name_text_view")).getText().toString();
        phone.tap("name_text_view");
        phone.waitFor("banner's article open", () -> phone.top() instanceof BrowserActivity);
        BrowserData data = (BrowserData) phone.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        // Which banner shows first is not fixed, so the expected article depends on the banner's
        // name.
        assertEquals(banner.equals("本周热听") ? "家用机器人走进厨房" : "古镇里的手艺人", data.getTitle());
        // Back to Home, where the channel tabs are shown again.
        phone.back();

        phone.tapText("文化");
        phone.waitFor("culture articles", () -> phone.texts().contains("古镇里的手艺人"));
        item("古镇里的手艺人", ThreePicArticleView.class, "生活周刊");
        // The technology article is gone, so the culture channel's list is shown on its own.
        assertFalse(phone.texts().contains("家用机器人走进厨房"));

        // the followed sources' feed, under the subscribe entry header
        phone.tapText("关注");
        phone.waitFor("feed", () -> phone.texts().contains("清晨听书的五个好习惯"));
        // Texts 4 and 5, right after the four tabs, are the subscribe header's two entries.
        assertEquals(List.of("我的订阅", "更多订阅"), phone.texts().subList(4, 6));
    }

    @Test
    public void pullToRefreshLoadMoreAndTabRetap() throws Exception {
        // The first page holds five recommended cards.
        assertEquals(5, sent());
        // Drags up at most six times until the last article shows; the load-more it triggers
        // raises the server's count to six.
        for (int i = 0; i < 6 && !phone.texts().contains("雨天在家读什么"); i++) {
            phone.drag(360, 1000, -700);
        }
        assertTrue(sent() + " " + phone.texts(), phone.texts().contains("雨天在家读什么"));
        assertEquals(6, sent());

        // Drags down until a refresh starts, at most eight times; a refresh makes the count fall
        // back to the newest page's five.
        for (int i = 0; i < 8 && sent() == 6; i++) {
            phone.drag(360, 300, 700);
        }
        phone.waitFor("refreshed", () -> sent() == 5);

        // One long drag up reaches the end of the list and loads more again.
        phone.drag(360, 1000, -1400);
        phone.waitFor("more loaded", () -> sent() == 6);
        // Tapping the already shown channel's tab refreshes it, which brings the count back to
        // five.
        phone.tapText("推荐");
        phone.waitFor("refreshed by the tab", () -> sent() == 5);
    }

    /** How many news cards of the recommended channel the server has sent since the newest page. */
    private int sent() {
        // Returns the count under the first key ending in /1000001, or 0 when no such key exists
        // yet.
        JSONObject sent = Phone.server.store().map("newsSent");
        for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.endsWith("/1000001")) {
                return sent.optInt(key);
            }
        }
        return 0;
    }

    /** The shown article's item is of that template and shows these texts. */
    private void item(String title, Class<?> template, String... texts) {
        // Climbs from the title's view to its nearest ancestor of the template class, and fails if
        // the root is reached first.
        View v = phone.text(title);
        while (!template.isInstance(v)) {
            assertTrue(title + " is not in a " + template.getSimpleName(), v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        List<String> shown = new ArrayList<>();
        // Keeps a TextView's text when the item view is itself or one of its ancestors, so only
        // texts inside that item count.
        for (View t : phone.all(t -> t instanceof TextView)) {
            for (View p = t; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p == v) shown.add(((TextView) t).getText().toString());
            }
        }
        // Only containment is checked, so the item may show more texts than the ones given.
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
    }
}
