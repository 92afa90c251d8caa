/*
 * Uses one server for the whole class, while each test launches the app past the guide and closes
 * it afterwards. The first test opens the mall from the listen tab, checks the recommended batch
 * and the classic list, swaps the batch, opens a book's detail and puts it on the shelf. The shelf
 * entry is checked both locally and as an uploaded favoritebook action. It then reads the book,
 * pauses, and compares the chapter's text from the server file with the readable's content. The
 * second test builds a NovelItem the server has no chapters for and expects a failure toast while
 * the detail page stays on top.
 */
package com.iflytek.readassistant.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.content.BookSource;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;
import com.iflytek.readassistant.ui.novelmall.view.NovelMallActivity;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The novel mall from the listen tab: recommended books in batches and the classic list from the
 * book service, a book's detail, the shelf, and a chapter played from the server's chapter list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NovelMallTest {
    /**
     * Created in launch for each test and closed in close.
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
    public void mallListsBooksInBatchesAndPlaysAChapterFromTheServer() throws Exception {
        // Waits until the 书名 text is gone and both the batch button and the classic summary show,
        // so both lists have loaded.
        phone.tap("tab_text#1").tap("novel_shop").waitFor("the two lists and their covers", () -> !phone.texts().contains("书名")
                && phone.texts().containsAll(Arrays.asList("换一换", "山中四季的日常小记")));
        phone.top(NovelMallActivity.class);
        List<String> texts = phone.texts();
        // first batch of the recommended books, then the classic list (title, author or 佚名, short summary)
        assertEquals(texts.toString(), Arrays.asList("热门推荐", "换一换", "山居笔记", "海上灯塔", "星河旅店", "经典书籍",
                "山居笔记", "林青", "山中四季的日常小记"), texts.subList(1, 10));
        assertTrue(texts.contains("佚名"));

        // After the swap, 纸鸢 leads the batch and 山居笔记 and 海上灯塔 follow it again.
        phone.tap("action_btn").waitFor("纸鸢 and its cover", () -> phone.texts().contains("纸鸢") && !phone.texts().contains("书名"));
        assertEquals(Arrays.asList("纸鸢", "山居笔记", "海上灯塔"), phone.texts().subList(3, 6));

        // The first name view with that id opens 山居笔记's detail, with its author, summary and
        // add-to-shelf button.
        phone.tap("novel_search_item_name_textview#0");
        phone.top(NovelDetailActivity.class);
        assertTrue(phone.texts().containsAll(Arrays.asList("山居笔记", "林青",
                "一位退休教师搬进山中小屋，记下四季的风声、邻人的故事和灶台边的小事。", "加入书架")));

        phone.tap("btn_add_to_shelf");
        assertTrue(phone.texts().contains("已在书架"));
        // The shelf entry is found locally under the id server_n1.
        assertNotNull(NovelListController.getInstance().getNovel("server_n1"));
        // The upload may come after the tap, so it is polled first and then asserted with the
        // action list as the message.
        phone.until(() -> uploadedActions().contains("favoritebook "));
        assertTrue(uploadedActions().toString(), uploadedActions().contains("favoritebook "));

        phone.tap("btn_read_immediately").until(() -> phone.top() instanceof NewBroadcastActivity);
        phone.top(NewBroadcastActivity.class);
        // The readable list holds two chapters, and the first one is at index 0.
        ArticleReadable chapter = (ArticleReadable) DocumentBroadcastController.getInstance().getReadableList().get(0);
        assertEquals(2, DocumentBroadcastController.getInstance().getReadableCount());
        assertEquals("第一章 搬家", chapter.getArticle().getChapterName());
        // the page's button pauses the reading (else it may go on to the next chapter; a pause as it hands over is
        // lost: then the book is read to its end), and its list chooses the first chapter, which is then not read on
        phone.tap("play_or_pause_btn");
        // Polls until playback has stopped before the chapter list is used.
        assertTrue(phone.until(() -> !DocumentBroadcastController.getInstance().isPlaying()));
        phone.tap("list_btn").tapText("第一章 搬家");
        assertTrue(phone.texts().contains("第一章 搬家"));
        // the chapter's text comes from the server (GBK, as the app reads it), where its chapter list
        // says; it is downloaded into the readable that is read aloud, and shown on the page
        String text = new String(Files.readAllBytes(Paths.get("stubs/server-data/files/books/n1/1.txt")), Charset.forName("GBK"));
        // Opening the chapter's URL directly must give the same GBK text as the file, so the URL
        // points at that chapter on the server.
        try (InputStream in = new URL(chapter.getArticle().getUrl()).openStream()) {
            assertEquals(text, new String(in.readAllBytes(), Charset.forName("GBK")));
        }
        // Waits until the chapter's second line shows on the page; split(...)[1] needs the file to
        // have at least two lines.
        phone.waitFor(text.split("\n")[1]);
        // The readable's content is the whole file text.
        assertEquals(text, chapter.getContent());
    }

    @Test
    public void bookTheServerDoesNotKnowHasNoChapters() throws Exception {
        ServerNovelInfo info = new ServerNovelInfo();
        info.setNovelId("n9");
        info.setTitle("无名书");
        BookSource source = new BookSource();
        source.setSourceId("pub");
        info.setBookSource(source);
        // Turns the server info into the NovelItem that the detail page takes as its extra; the
        // book n9 and the source pub have no chapters on the server.
        NovelItem novel = NovelUtils.toMetaDataList(Collections.singletonList(info)).get(0);
        phone.open(NovelDetailActivity.class, new Intent().putExtra("EXTRA_NOVEL_ITEM", novel));
        // Polls until some toast appears, then checks that it is the chapter-list failure.
        phone.tap("btn_read_immediately").until(() -> phone.lastToast() != null);
        assertEquals("获取章节列表失败", phone.lastToast());
        phone.top(NovelDetailActivity.class);
        // No chapter was loaded, so the first chapter's name never appears.
        assertFalse(phone.texts().contains("第一章 搬家"));
    }

    /** The names of the user actions the server was sent (all users), in order. */
    private static List<String> uploadedActions() {
        // Collects every user's actions, user keys in iteration order and each user's actions in
        // their stored order.
        List<String> names = new ArrayList<>();
        JSONObject all = Phone.server.store().map("userActions");
        for (Iterator<String> users = all.keys(); users.hasNext(); ) {
            JSONArray actions = all.optJSONArray(users.next());
            for (int i = 0; i < actions.length(); i++) {
                names.add(actions.optJSONObject(i).optString("action"));
            }
        }
        return names;
    }
}
