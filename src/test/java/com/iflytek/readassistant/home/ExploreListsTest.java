/*
 * Each test starts from a fresh install, launches past the guide and waits for the recommended
 * list; afterwards playback is stopped, the phone closed, the server stopped and the process state
 * reset. The tests reach column history, rank, day listen and mood history by tapping entries on
 * Home, and check each list's titles through titles(). Opening an article is confirmed by
 * opened(), which reads the BrowserData handed to the top BrowserActivity. The theme page is
 * opened by Intent with a ThemeInfo, and the error test stops the server and restarts it on the
 * same port.
 */
package com.iflytek.readassistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.column.ColumnHistoryActivity;
import com.iflytek.readassistant.ui.column.daylisten.DayListenActivity;
import com.iflytek.readassistant.ui.column.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.ui.column.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.ui.column.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.ui.main.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Opening articles from the home list (and playing one), and the explore lists: column history,
 * rank, day listen and a hot theme, each loading from the server and opening its articles; the
 * history's error state when the server is down, and its retry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreListsTest {
    /**
     * Created in start for each test and closed in stop.
     */
    private Phone phone;

    @Before
    public void start() throws Exception {
        LaunchTest.freshInstall();
        Phone.startServer();
        phone = new Phone().versionCheckedToday();
        phone.launch();
        phone.tap("btn_skip_userguide");
        phone.waitFor("recommended articles", () -> phone.texts().contains("清晨听书的五个好习惯"));
    }

    @After
    public void stop() {
        // Stopped first because the play test leaves a broadcast running in the controller that
        // getInstance() hands to every test.
        DocumentBroadcastController.getInstance().stopPlayback();
        phone.close();
        Phone.stopServer();
        LaunchTest.endProcess();
    }

    @Test
    public void articleOpensAndItsPlayButtonBroadcasts() {
        phone.tapText("清晨听书的五个好习惯");
        // The browser gets the article's page URL on the test server.
        assertEquals(Phone.server.url() + "/page/a1.html", opened("清晨听书的五个好习惯").getUrl());
        phone.back();
        // Back leads straight to Home, with no page in between.
        assertTrue(phone.top() instanceof Home);

        // Playing from the list makes the first recommended article the current broadcast, typed
        // as a feed article.
        phone.tap("btn_play");
        DocumentBroadcastController broadcast = DocumentBroadcastController.getInstance();
        assertEquals("清晨听书的五个好习惯", broadcast.getCurrentTitle());
        assertEquals(ReadSourceType.FEED_ARTICLE, broadcast.getPlayType());
    }

    @Test
    public void columnHistoryAndRankOpenTheirArticles() {
        phone.tapText("听头条");
        assertTrue(phone.top() instanceof ColumnHistoryActivity);
        phone.waitFor("history", () -> phone.texts().contains("城市夜跑路线推荐"));
        // The history lists its four articles in the server's order.
        assertEquals(List.of("清晨听书的五个好习惯", "家用机器人走进厨房", "如何挑选一副合适的耳机", "城市夜跑路线推荐"),
                titles("txtview_column_article_item_title"));
        phone.tapText("家用机器人走进厨房");
        opened("家用机器人走进厨房");
        // Two backs leave the browser and then the history page, so the next entry is tapped on
        // Home.
        phone.back();
        phone.back();

        phone.tapText("收听榜");
        assertTrue(phone.top() instanceof RankArticleActivity);
        // Waits for the rank list, whose top two are then checked in order of listens.
        phone.waitFor("rank", () -> phone.texts().contains("家用机器人走进厨房"));
        // most listened first
        assertEquals(List.of("家用机器人走进厨房", "清晨听书的五个好习惯"), titles("txtview_column_article_item_title").subList(0, 2));
        // the column info and guide rows once each, the seven articles and the list's footer
        assertEquals(2 + 7 + 1, ((ContentListView<?, ?>) phone.find("content_list_view")).getAbsListView().getCount());
        // Articles opened from the rank list go through the same BrowserData check as those from
        // history.
        phone.tapText("清晨听书的五个好习惯");
        opened("清晨听书的五个好习惯");
    }

    @Test
    public void dayListenAndThemeOpenTheirArticles() {
        phone.tapText("随时听");
        assertTrue(phone.top() instanceof DayListenActivity);
        // Both time sections must load before the first one is tapped.
        phone.waitFor("sections", () -> phone.all("day_listen_time_text").size() == 2);
        phone.tap("day_listen_time_text");
        assertTrue(phone.top() instanceof DayListenArticleActivity);
        phone.waitFor("section articles", () -> phone.texts().contains("一颗种子的旅行"));
        // The section's articles in the server's order.
        assertEquals(List.of("清晨听书的五个好习惯", "一颗种子的旅行"), titles("day_listen_article_item_title_textview"));
        phone.tapText("一颗种子的旅行");
        opened("一颗种子的旅行");

        // a theme card opens its page with the theme as ColumnHotThemeEntryClickListener passes it
        ThemeInfo theme = new ThemeInfo();
        // The id picks the theme's articles and the title is what the page shows, as the assertion
        // after the open checks.
        theme.setThemeId("t1");
        theme.setTitle("慢生活");
        phone.open(new Intent(phone.app, ColumnHotThemeDetailActivity.class).putExtra("EXTRA_THEME_INFO", theme));
        phone.waitFor("theme articles", () -> phone.texts().contains("一颗种子的旅行"));
        assertTrue(phone.texts().containsAll(List.of("慢生活", "清晨听书的五个好习惯", "古镇里的手艺人")));
        phone.tapText("古镇里的手艺人");
        opened("古镇里的手艺人");
    }

    @Test
    public void historyShowsErrorWhenServerIsDownAndRetries() throws Exception {
        // The port is kept so the server can come back where the app already sends its requests.
        int port = Phone.server.port();
        // Stopped before the tap, so the mood history's first load fails and shows the error view.
        Phone.server.stop();
        phone.tapText("听心情");
        phone.waitFor("error", () -> phone.texts().contains("获取数据失败，请稍后重试"));
        Phone.startServer(port);
        // The error view's button loads again, now from the restarted server.
        phone.tap("ra_error_view_refresh_btn");
        phone.waitFor("history", () -> phone.texts().contains("一颗种子的旅行"));
        assertTrue(phone.texts().containsAll(List.of("雨天在家读什么", "古镇里的手艺人")));
    }

    /** The shown texts of the views with that id. */
    private List<String> titles(String id) {
        // Casts every view with that id to TextView and keeps the order in which phone.all returns
        // them.
        return phone.all(id).stream().map(v -> ((android.widget.TextView) v).getText().toString()).toList();
    }

    /** The browser shows the article. */
    private BrowserData opened(String title) {
        // Waits for the browser, checks the title it was sent and returns the data so a caller can
        // check more, such as the URL.
        phone.waitFor("article open", () -> phone.top() instanceof BrowserActivity);
        BrowserData data = (BrowserData) phone.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals(title, data.getTitle());
        return data;
    }
}
