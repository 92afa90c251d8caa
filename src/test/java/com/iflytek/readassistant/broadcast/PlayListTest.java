/*
 * Drives the app under Robolectric through playback from the document list. The first test plays a
 * row, then moves through the broadcast page's list, the previous button and the notification's
 * next button. It then checks that the play history, the play cache and the stored play index
 * agree on where playback ended. The second test opens the broadcast page from a lazyreader link.
 * The stub server runs once for the class. After each test the shared player singleton is stopped
 * and the phone is closed, so one test's playback cannot spill into the next.
 */
package com.iflytek.readassistant.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.speech.document.history.db.HistoryStoreFactory;
import com.iflytek.readassistant.business.speech.document.history.store.HistoryStore;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.cache.PlayListCacheManager;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What plays from the document list (我的听单): the play list on the broadcast page, its history
 * and cache, and the notification's way back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayListTest {
    /**
     * The two built-in articles, compared as full titles; the cache check below expects SECOND to
     * follow FIRST directly in the play list.
     */
    private static final String FIRST = "林清玄：这是我见过最好的生活态度";
    private static final String SECOND = "鲁迅：从百草园到三味书屋";
    private final Phone phone = new Phone();
    /**
     * The controller is a singleton, so this field is the app's own player: isPlaying and
     * getCurrentTitle read its live state, and stopping it here stops the app's playback.
     */
    private final DocumentBroadcastController player = DocumentBroadcastController.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @After
    public void stop() {
        // Playback is stopped before the phone closes, because the same controller instance
        // outlives the test and would otherwise keep reading into the next one.
        player.stopPlayback();
        phone.close();
    }

    /**
     * Clicks the play button of the document list row showing that title (a tap's 1 s lets a slow phone
     * read much of a short article, or all of it) and waits for it to play.
     */
    private void playRow(String title) {
        phone.tap("tab_text#2");
        // The play control is found next to the row's title text, not by position, so the intended
        // article is clicked whatever order the list is in.
        View play = phone.near(phone.text(title), "fl_layout_article_item_article_pic_wrapper");
        // performClick runs the click listener at once, with none of a tap's simulated time, so a
        // short article cannot finish before the wait below; it returns true only when a listener
        // ran, and isEnabled is checked first.
        assertTrue(play.isEnabled() && play.performClick());
        assertTrue(phone.until(player::isPlaying));
        // The title is read only once playback is seen, so it names the article that just started.
        assertEquals(title, player.getCurrentTitle());
    }

    /** Taps the playing notification: BroadcastJumpActivity brings the broadcast page. */
    private void openFromNotification() throws Exception {
        phone.notification("notification_root");
    }

    private String pageTitle() {
        return ((TextView) phone.find("doc_title")).getText().toString();
    }

    @Test
    public void tappedListItemPlaysAndPlayHistoryAndCacheAreKept() throws Exception {
        // The first-launch user guide is skipped so the tabs underneath can be tapped.
        phone.launch().tap("btn_skip_userguide");
        playRow(FIRST);
        // the document list shows how far it was read
        assertTrue(phone.until(() -> phone.texts().stream().anyMatch(t -> t.startsWith("已播"))));

        openFromNotification();
        assertTrue(phone.top() instanceof NewBroadcastActivity);
        assertEquals(FIRST, pageTitle());
        // on the page, in front: the notification leaves it as it is
        Activity page = phone.top();
        openFromNotification();
        // Identity, not type, is compared: a second instance of the broadcast page opened by the
        // notification would fail here.
        assertTrue(phone.top() == page);

        phone.tap("list_btn");
        // The list shows the play-mode label and both articles, so the play list holds the whole
        // document list.
        assertTrue(phone.texts().containsAll(Arrays.asList("顺序播放", FIRST, SECOND)));
        phone.tapText(SECOND);
        // The wait needs both the page title and playback, so it cannot pass while the page still
        // shows the previous article.
        assertTrue(phone.until(() -> SECOND.equals(pageTitle()) && player.isPlaying()));
        // the first article goes on from where the list left it: clicked, so a tap's 1 s does not read it out
        View prev = phone.find("prev_btn");
        assertTrue(prev.isEnabled() && prev.performClick());
        assertTrue(phone.until(() -> FIRST.equals(pageTitle()) && player.isPlaying()));
        // The path so far is FIRST, then SECOND from the list, then FIRST by the previous button;
        // the notification's next button brings SECOND again, which is what history and cache must
        // end on.
        phone.notification("play_next_btn");
        assertTrue(phone.until(() -> SECOND.equals(pageTitle()) && player.isPlaying()));
        // The notification's own title view is read, so this checks that the notification followed
        // the change, not only the page.
        assertEquals(SECOND, BroadcastTest.notificationText(phone, "media_title"));

        // kept: what was played, and the play list with its place
        HistoryStore history = HistoryStoreFactory.create();
        List<String> played = new ArrayList<>();
        // History may be written after this point, so each poll reloads the store and rebuilds the
        // title list from scratch; clearing first stops titles from an earlier poll from counting.
        assertTrue(phone.until(() -> {
            history.load();
            played.clear();
            for (PlayListItem item : history.getAll()) played.add(item.getMetaData().getTitle());
            return played.containsAll(Arrays.asList(FIRST, SECOND));
        }));
        // the play cache keeps the list and the place in it, for the next start
        PlayListCacheManager cache = PlayListCacheManager.getInstance();
        List<String> titles = new ArrayList<>();
        for (Readable item : cache.getPlayList()) titles.add(item.getTitle());
        // Example: a cached list [FIRST, SECOND] gives indexes 0 and 1, and 0 + 1 equals SECOND's
        // index, so SECOND sits directly after FIRST.
        assertEquals(titles.indexOf(FIRST) + 1, titles.indexOf(SECOND));
        assertEquals(SECOND, cache.getLatestReadable().getTitle());
        // The index stored under this settings key must be SECOND's position in the cached list,
        // so the stored list and the stored place agree on the next start.
        assertEquals(titles.indexOf(SECOND), SettingsStore.getInstance("FLYSETTING").getInt(
                "com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX"));
    }

    @Test
    public void linkOpensTheBroadcastOfItsArticle() throws Exception {
        phone.launch().tap("btn_skip_userguide");
        // The article id and play mode travel as query parameters of an ACTION_VIEW intent, so the
        // page is reached through the app's link handling.
        phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("lazyreader://broadcast?articleId=a1&playMode=1")));
        // the page shows its views with the next frame
        assertTrue(phone.until(() -> phone.top() instanceof NewBroadcastActivity && phone.shown("doc_title")));
        // The page title is the one the stub server gives for the linked article id.
        assertEquals("清晨听书的五个好习惯", pageTitle());
        // a slow phone may have read the short article to its end while the page started
        assertTrue(phone.until(() -> player.isPlaying() || "播报完毕".equals(phone.lastToast())));
        // The controller's title is checked after the wait, whichever branch ended it, so it must
        // still name this article when reading has finished.
        assertEquals("清晨听书的五个好习惯", player.getCurrentTitle());
    }
}
