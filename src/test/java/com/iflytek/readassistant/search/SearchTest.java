/*
 * Exercises the search reached from the listen tab against a local test server started once for
 * the class. Each test launches the app fresh and skips the guide, and the phone is closed after
 * it. The first test walks the novel, subscription and article tabs of one result and then returns
 * through the recent keywords. The second searches with an empty box, which falls back to the hot
 * word from the global config. The third opens the listen-article search directly and checks that
 * its word enters the recent keywords.
 */
package com.iflytek.readassistant.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.search.HotSearchKeywordManager;
import com.iflytek.readassistant.business.search.RecentSearchKeywordsManager;
import com.iflytek.readassistant.ui.search.SearchActivity;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;
import com.iflytek.readassistant.ui.search.result.SearchListenArticleActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search from the listen tab: its novel, subscription and article pages answered by the
 * server's search, the hot word from the global config, the search history; the search of the
 * articles to listen to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    /**
     * Rebuilt before each test and closed after it, so no test sees another's screens.
     */
    private Phone phone;

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    /** The app starts from its launcher and the first-run guide is skipped: home is on top. */
    @Before
    public void launch() {
        phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void searchPagesShowNovelsSubscriptionsAndArticlesAndKeepHistory() throws Exception {
        // the hot word comes with the global config, asked for 1.5 s after the guide is skipped; the
        // answer reaches the app however often memory is collected meanwhile
        phone.until(() -> {
            // Collecting inside the poll makes any weakly held listener vanish early, so passing
            // here shows the config answer survives collection.
            System.gc();
            return HotSearchKeywordManager.getInstance().getHotWord() != null;
        });
        // The suffix picks the second tab among those sharing the id.
        phone.tap("tab_text#1");
        phone.tap("article_home_search_btn");
        // Fails unless the search page is now the top activity.
        phone.top(SearchActivity.class);
        // the empty box hints the hot word of the global config
        assertEquals(Arrays.asList("听书", "搜索"), phone.texts());

        // from the listen tab the novel page comes first
        phone.type("txtview_search_text_input_box", "周").tap("btn_search").waitFor("海上灯塔");
        assertTrue(phone.texts().contains("周远"));
        // A text from another result must not appear on the novel page, so only matches for the
        // word are listed.
        assertFalse(phone.texts().contains("山居笔记"));

        // The subscription tab loads its own answer, so the wait holds off the checks until a
        // known row appears.
        phone.tapText("公众号").waitFor("生活周刊");
        assertTrue(phone.texts().containsAll(Arrays.asList("衣食住行里的小窍门", "1200人关注", "没有找到想要的？告诉我们")));

        // no article holds the word: the page has no result rows, only the web search offer
        phone.tapText("文章").waitFor("打开网页：");
        List<String> texts = phone.texts();
        // The message prints the full text list, so a failure shows what the page held instead.
        assertTrue(texts.toString(), texts.contains("打开网页：") && !texts.contains("相关文章"));

        // Going back and reopening the search page shows the history kept from the first search.
        phone.tap("imgview_back_btn").tap("article_home_search_btn");
        assertTrue(phone.texts().containsAll(Arrays.asList("最近搜索", "周")));
        phone.tapText("周").waitFor("海上灯塔");
        // Tapping a history entry fills the box with it, so the box text is the first visible
        // text.
        assertEquals("周", phone.texts().get(0));
    }

    @Test
    public void emptyQuerySearchesTheHotWord() throws Exception {
        // The hot word must be known before the empty search, or the box would have nothing to
        // fall back on.
        phone.tap("tab_text#1").until(() -> HotSearchKeywordManager.getInstance().getHotWord() != null);
        phone.tap("article_home_search_btn");
        phone.tap("btn_search").tapText("文章").waitFor("相关文章");
        List<String> texts = phone.texts();
        // The empty box was filled with the hot word before searching, so it leads the texts.
        assertEquals("听书", texts.get(0));
        // the title or the content holds the word
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("清晨听书的五个好习惯", "如何挑选一副合适的耳机")));
    }

    @Test
    public void listenArticleSearchFindsArticlesAndKeepsTheWord() throws Exception {
        // Starts the screen directly with its words extra, skipping the search page.
        phone.open(new Intent(RuntimeEnvironment.getApplication(),
                SearchListenArticleActivity.class).putExtra("EXTRA_SEARCH_WORDS", "耳机")).waitFor("可收听的文章");
        assertTrue(phone.texts().contains("如何挑选一副合适的耳机"));
        assertFalse(phone.texts().contains("清晨听书的五个好习惯"));
        List<String> words = new ArrayList<>();
        // Copies the keyword strings out so the list can be searched and printed in a failure
        // message.
        for (SearchKeyword keyword : RecentSearchKeywordsManager.getInstance().getRecentKeywords()) {
            words.add(keyword.getKeyword());
        }
        assertTrue(words.toString(), words.contains("耳机"));
    }
}
