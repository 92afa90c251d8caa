/*
 * Covers read history, push history and push notification taps, each in a new process. Reading a
 * document fills the history; the test pauses it, opens the history, and holds the shared work
 * thread busy so clearing must update both the screen and HistoryManager without waiting on that
 * thread. Push history is read from the test server and its rows open the browser, and the receive
 * switch toggles. A notification intent with a custom lazyreader link, handed to
 * NotificationService, opens the named page and logs the click.
 */
package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.common.core.thread.HandlerProvider;
import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.base.notification.NotificationService;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.ui.push.PushHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Read history lists what was read and clears it; push history lists the server's pushes
 * and opens their articles; a tapped push notification opens the page its message names.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryAndPushTest {
    private Phone phone;

    @After
    public void close() {
        phone.close();
        // Only the push history test starts the server, and stopping is done for every test.
        Phone.stopServer();
    }

    @Test
    public void readHistoryListsWhatWasReadAndClears() throws Exception {
        phone = new Phone().launch().tap("btn_skip_userguide");
        phone.tapText("我的听单");
        // The first row's picture starts reading that document, which writes it into the history.
        phone.tap("fl_layout_article_item_article_pic_wrapper"); // play the first document
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        assertTrue(phone.until(() -> !HistoryManager.getInstance().isHistoryEmpty()));
        // its row's button pauses it (a pause as it hands over to the next is lost: then the list is read to its
        // end); with the reading stopped, nothing comes into the history while it is cleared
        phone.tap("fl_layout_article_item_article_pic_wrapper");
        // not playing, and no next document waiting for its turn (as between two documents)
        assertTrue(phone.until(() -> !player.isPlaying() && (int) ReflectionHelpers.getField(player, "pendingJumpIndex") == 0));
        // the document page's menu opens the history as SettingsMenuListener does
        phone.open(new Intent(phone.app, ReadHistoryActivity.class)).run(500);
        assertTrue(phone.texts().toString(), phone.texts().contains("林清玄：这是我见过最好的生活态度"));
        phone.tapText("清空");
        assertTrue(phone.texts().contains("确定要清空最近播放的内容吗？"));
        // the work thread, done with the reading's writes and then busy with other work, has not had its turn
        // when the history is asked again
        CountDownLatch working = new CountDownLatch(1);
        CountDownLatch busy = new CountDownLatch(1);
        HandlerProvider.getHandler().post(() -> {
            working.countDown();
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // Proves the task is running, so the thread is occupied before the dialog is confirmed;
        // the 30 s bound turns a stuck queue into a failure.
        assertTrue(working.await(30, TimeUnit.SECONDS));
        phone.tapText("清空"); // the dialog's button
        assertTrue(phone.texts().contains("暂无最近播报记录"));
        // Checked while the work thread is still blocked, so the cleared state cannot rest on any
        // task queued behind the latch.
        assertTrue(HistoryManager.getInstance().isHistoryEmpty());
        // Frees the work thread only after both checks, letting its queued work go on.
        busy.countDown();
        phone.back();
        // A new history screen reads the store again, so the cleared state must have lasted.
        phone.open(new Intent(phone.app, ReadHistoryActivity.class)).run(500);
        assertTrue(phone.texts().contains("暂无最近播报记录"));
    }

    @Test
    public void pushHistoryListsTheServersPushesAndOpensTheirArticles() throws Exception {
        Phone.startServer();
        phone = new Phone().launch().tap("btn_skip_userguide");
        // With the server running the app gets an update offer, and its dialog has to be dismissed
        // before other screens are opened.
        phone.waitFor("取消");
        phone.tapText("取消"); // the update dialog
        phone.open(new Intent(phone.app, PushHistoryActivity.class));
        phone.waitFor("本周热听榜单出炉");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList(
                "今日推荐：清晨听书的五个好习惯", "本周热听榜单出炉")));
        phone.tapText("今日推荐：清晨听书的五个好习惯");
        assertEquals("BrowserActivity", phone.top().getClass().getSimpleName());
        phone.back();
        // Push receiving starts enabled, and a tap on the switch turns it off.
        assertTrue(phone.find("push_history_switch_btn").isSelected());
        phone.tap("push_history_switch_btn");
        assertFalse(phone.find("push_history_switch_btn").isSelected());
    }

    @Test
    public void tappedPushNotificationOpensThePageItsMessageNames() throws Exception {
        phone = new Phone().launch().tap("btn_skip_userguide");
        // what a push notification's content intent carries (NotificationService.createPendingIntent)
        phone.app.startService(new Intent(phone.app, NotificationService.class)
                .putExtra("EXTRA_NOTIFICATION_ACTION", 3).putExtra("EXTRA_NOTIFICATION_ITEM_ID", 7)
                .putExtra("EXTRA_IDENTIFIER", "{\"message\": {\"msg_id\": \"m1\"},"
                        + " \"custom\": \"lazyreader://jump?location=copy_read_setting\"}"));
        // the service handles it on its own thread
        phone.until(() -> phone.top().getClass().getSimpleName().equals("CopyReadSettingActivity")
                && ShadowLog.getLogsForTag("UTrack").toString().contains("message clicked: m1"));
        assertEquals("CopyReadSettingActivity", phone.top().getClass().getSimpleName());
        assertTrue(ShadowLog.getLogsForTag("UTrack").toString().contains("message clicked: m1"));
    }
}
