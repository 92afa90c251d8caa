/*
 * Exercises copy-read end to end under Robolectric. Each test turns the feature on, launches past
 * the guide and lets the clipboard watch start; it then copies text and checks which screen comes
 * to the front. Playing at once opens the broadcast page and leaves the document list unchanged.
 * Keeping for later goes through login and is confirmed by listening for document change events on
 * the app's event bus. The settings switch and a minimum text length both suppress the dialog, and
 * the source hint opens the browser on its site. Each test closes its phone and resets app data
 * afterwards.
 */
package com.iflytek.readassistant.copyread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.account.LoginScreensTest;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.ui.copy.sourcehint.CopyReadSourceHintActivity;
import com.iflytek.readassistant.ui.copy.sourcehint.CopyReadSourceHintManager;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Copy-read: the app's background service watches the clipboard and hands copied text to the
 * copy-read dialog, which plays it or keeps it for later; its settings page turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CopyReadTest {
    /**
     * A fresh phone per test, created in setUp and closed in tearDown.
     */
    private Phone host;
    /** The titles in the document list each time it changes. */
    private final List<String> listed = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // Set before launch so the background service starts with copy-read on; the settings test
        // turns it off itself.
        CopyReadPrefs.setCopyTextEnabled(true);
        host = new Phone().versionCheckedToday().launch();
        // Skips the first-launch guide so the app is idle on its home screen before any copy.
        host.tapText("跳过");
        // the clipboard watch starts 5 s after the background service
        host.run(5000);
    }

    @After
    public void tearDown() {
        host.close();
        // Runs after the phone is closed, so data the test left (an account, a kept document) is
        // reset with the app stopped.
        LoginScreensTest.freshData();
    }

    @Test
    public void copiedTextIsPlayed() throws Exception {
        copy("春天来了，小草从地下探出头来，柳树抽出新的枝条，燕子从南方飞回来了。");
        // The dialog is already in front when copy returns, offering both choices checked below.
        assertTrue(host.top() instanceof CopyReadDialogActivity);
        assertTrue(host.texts().containsAll(List.of("立即朗读", "稍后朗读")));
        host.tap("copy_read_dialog_play_btn");
        host.waitFor("player", () -> host.top() instanceof NewBroadcastActivity);
        // The broadcast page shows the text's opening words, the part before the first comma.
        assertTrue(host.texts().contains("春天来了"));
        // played at once, it isn't kept in the document list
        assertFalse(document("春天来了"));
    }

    @Test
    public void copiedTextKeptForLaterAfterLogin() throws Exception {
        copy("夏天到了，池塘里的荷花开了，青蛙在荷叶上呱呱地唱歌。");
        // The play-next button keeps the text rather than playing it.
        host.tap("copy_read_dialog_play_next_btn");
        // keeping it needs an account: the login page comes first
        assertTrue(host.top() instanceof PhoneLoginActivity);
        // the login's first sync finds this new account's list empty and clears the local one
        // again, so the list is read as it changes
        EventBusRegistry.register(this, EventChannel.DOCUMENT);
        // The QQ login button is clicked directly on the top activity's view rather than looked up
        // by id through the phone.
        host.top().findViewById(R.id.qq_login_btn).performClick();
        // The title checked is the copied text's opening words, up to its first comma; it only has
        // to appear in some recorded change, whatever the list holds at the end.
        host.waitFor("document", () -> listed.contains("夏天到了"));
        // Unsubscribed once seen, so later list changes stop adding to listed.
        EventBusRegistry.unregister(this, EventChannel.DOCUMENT);
        assertFalse(host.top() instanceof CopyReadDialogActivity);
        // host.opened records activities by class name, so this proves the broadcast page never
        // opened during the test, not just that it isn't in front now.
        assertFalse(host.opened.contains(NewBroadcastActivity.class.getName()));
    }

    @Test
    public void settingTurnsCopiedTextOff() throws Exception {
        // The settings page is reached through the account tab's copy-read entry.
        host.tapText("账号");
        host.tapText("复制朗读");
        assertTrue(host.top() instanceof CopyReadSettingActivity);
        host.tap("btn_switch_read_copy_text");
        assertFalse(CopyReadPrefs.isCopyTextEnabled());
        // Both the stored preference and the switch's selected state must have flipped.
        assertFalse(host.find("btn_switch_read_copy_text").isSelected());
        copy("秋天到了，树叶黄了，一片片叶子从树上落下来。");
        // With copy-read off, copying leaves the settings page in front: no dialog appears.
        assertTrue(host.top() instanceof CopyReadSettingActivity);

        // Turns copy-read back on before the next two copies.
        host.tap("btn_switch_read_copy_text");
        // text shorter than the limit is not offered either
        copy("秋天");
        assertTrue(host.top() instanceof CopyReadSettingActivity);
        copy("秋天到了，树叶黄了，一片片叶子从树上落下来。");
        // The same text as before, now with the switch on, brings up the dialog; so the two
        // earlier refusals came from the switch and from the length.
        assertTrue(host.top() instanceof CopyReadDialogActivity);
    }

    @Test
    public void sourceHintNamesTheSiteAndOpensIt() throws Exception {
        GuideSiteInfo site = new GuideSiteInfo();
        // The site info is filled from JSON the way it would arrive from a server, then passed
        // whole as the activity's extra.
        site.fromJson(new JSONObject().put("id", "s1").put("name", "晨读站").put("url", "http://site.example/"));
        host.open(CopyReadSourceHintActivity.class, new Intent().putExtra("EXTRA_GUIDE_SITE_INFO", site));
        // The hint names the site by its name field.
        assertTrue(host.texts().contains("发现能直接朗读的“晨读站”"));
        host.tap("copy_read_source_hint_part");
        // Tapping the hint records the click in the manager's state, closes the hint and opens the
        // browser.
        assertTrue(CopyReadSourceHintManager.isHintClicked());
        assertFalse(host.top() instanceof CopyReadSourceHintActivity);
        assertTrue(host.top() instanceof BrowserActivity);
    }

    /** Copies text to the clipboard (the watch takes one change a second of real time) and lets the app answer. */
    private void copy(String text) throws InterruptedException {
        // Sleeps real time, not Robolectric's clock: 1100 ms is a little over the one change per
        // second the watch accepts, so back-to-back copies are each seen as a separate change.
        Thread.sleep(1100);
        host.copy(text);
    }

    /**
     * Public with this signature so the event bus can deliver DocumentChangeEvent to it; every
     * change appends every current title, so listed may repeat titles, and CopyOnWriteArrayList
     * lets the test read it while events add to it.
     */
    public void onEvent(DocumentChangeEvent event) {
        for (DocumentItem item : DocumentListController.getInstance().getAllItems()) {
            listed.add(item.getTitle());
        }
    }

    /**
     * Linear search of the controller's current items by exact title; an empty list gives false.
     */
    private static boolean document(String title) {
        for (DocumentItem item : DocumentListController.getInstance().getAllItems()) {
            if (title.equals(item.getTitle())) {
                return true;
            }
        }
        return false;
    }
}
