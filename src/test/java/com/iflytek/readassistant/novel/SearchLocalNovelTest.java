/*
 * Drives the local novel search screen on a simulated phone backed by a local test server. Opening
 * the screen without search words is rejected with a toast and closes the screen. Opening it with
 * a word lists the matching shelf novel, and searching again replaces the result rows. Tapping a
 * result opens the broadcast page, where reading is paused before a chapter is picked. Each step
 * relies on the screen left by the step before, so the order of the calls is fixed.
 */
package com.iflytek.readassistant.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.ui.search.result.novel.SearchLocalNovelActivity;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The local novel search (the screen the novel search's "more" opens) finds the shelf's novels by
 * name, here the novel the app puts on the shelf at first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchLocalNovelTest {

    /**
     * The server is shared by every test in the class, so it starts once before them all and stops
     * after the last.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Test
    public void findsAShelfNovelByNameAndPlaysIt() throws Exception {
        // Marks the version check as already done so no update dialog covers the guide, then skips
        // the guide so home is on top.
        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        phone.open(SearchLocalNovelActivity.class, null);
        // without words the screen has nothing to search
        assertEquals("数据解析失败", phone.lastToast());
        // The screen finishes itself when the words extra is missing, so the top activity after
        // the toast is something else.
        assertFalse(phone.top() instanceof SearchLocalNovelActivity);

        // The words arrive through the same extra key the screen reads, so this result is what the
        // search box starts with.
        phone.open(SearchLocalNovelActivity.class, new Intent().putExtra("EXTRA_SEARCH_WORDS", "民间"));
        phone.until(() -> !phone.texts().contains("书名")); // its cover loaded
        // (each install of an earlier test left its copy in the shelf controller, which outlives it here)
        assertEquals(Arrays.asList("民间", "搜索", "民间绝密档案"), distinct(phone.texts()));

        phone.type("txtview_search_text_input_box", "火星").tap("btn_search");
        // The empty result has no repeated rows, so the exact list is compared without distinct.
        assertEquals(Arrays.asList("火星", "搜索", "暂无搜索结果"), phone.texts());

        phone.type("txtview_search_text_input_box", "档案").tap("btn_search");
        assertEquals(Arrays.asList("档案", "搜索", "民间绝密档案"), distinct(phone.texts()));
        // The tap starts the book and moves to the broadcast page, which may take several looper
        // turns, hence the wait.
        phone.tapText("民间绝密档案").waitFor("the broadcast page", () -> phone.top() instanceof NewBroadcastActivity);
        // the page's button pauses the reading (else it may go on to the next chapter; a pause as it hands over is
        // lost: then the book is read to its end), and its list chooses the first chapter, which is then not read on
        phone.tap("play_or_pause_btn");
        // The result of until is asserted, so a reading that never stops fails here instead of
        // hiding behind later steps.
        assertTrue(phone.until(() -> !DocumentBroadcastController.getInstance().isPlaying()));
        // Waiting for the chapter title confirms the list acted before the top activity is
        // checked.
        phone.tap("list_btn").tapText("第一章 旧档案").waitFor("第一章 旧档案");
        phone.top(NewBroadcastActivity.class);
        // Only the broadcast page's texts are visible now, so the search screen's empty-result
        // text must be absent.
        assertFalse(phone.texts().contains("暂无搜索结果"));
    }

    /**
     * Drops repeated texts and keeps the order of first appearance, e.g. a title shown twice in
     * one row yields one entry after the two fixed texts.
     */
    private static List<String> distinct(List<String> texts) {
        return new ArrayList<>(new LinkedHashSet<>(texts));
    }
}
