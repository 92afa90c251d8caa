package com.iflytek.readassistant.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadService;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizeParams;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizerController;
import com.iflytek.readassistant.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.settings.HeadsetSettingActivity;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading aloud from the broadcast page: a typed text played from the edit page, its controls, the
 * speed and speaker dialogs, the playing notification and the ways back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BroadcastTest {
    private final Phone phone = new Phone();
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
        player.stopPlayback();
        phone.close();
    }

    /** Types a new text on the edit page and taps 立即朗读. */
    private String playTypedText(int repeat) throws Exception {
        String text = Phone.newText(repeat);
        phone.launch();
        phone.typeArticle(text, "edttext_edit_play_btn");
        return text;
    }

    /** Where the highlighted text starts, -1 when nothing is highlighted. */
    private int readAt() {
        return phone.spans().isEmpty() ? -1 : (int) Math.round(player.getCurrentReadable().getProgress()
                * player.getCurrentReadable().getContent().length());
    }

    private SynthesizeParams synthesized() {
        return ReflectionHelpers.callInstanceMethod(SynthesizerController.getInstance(phone.app), "getCurrentParams");
    }

    private View notificationView() {
        return phone.notification(ReadService.class);
    }

    @Test
    public void typedTextIsReadAloudWithHighlightPauseAndResume() throws Exception {
        String text = playTypedText(30);

        assertTrue(phone.top() instanceof NewBroadcastActivity);
        assertEquals("今天天气很好", ((TextView) phone.find("doc_title", 0)).getText().toString());
        assertTrue(phone.runUntil(10000, () -> readAt() >= 0));
        // the highlighted sentence is the one read (or its neighbour, as the two move one after the other)
        int at = readAt();
        String lit = phone.spans().get(0);
        boolean near = false;
        for (int i = Math.max(0, at - 16); i <= at + 16 && !near; i++) near = text.startsWith(lit, i);
        assertTrue(lit + " at " + at, near);
        assertTrue(player.isPlaying() && phone.find("play_or_pause_btn", 0).isSelected());
        // the document list shows how far it was read
        assertTrue(phone.runUntil(10000, () -> player.getCurrentReadable().getProgress() > 0.02));

        phone.tap("play_or_pause_btn");
        assertTrue(phone.runUntil(10000, () -> !player.isPlaying()));
        assertFalse(phone.find("play_or_pause_btn", 0).isSelected());
        phone.run(200);
        int pausedAt = readAt();
        phone.run(1000);
        assertEquals(pausedAt, readAt());
        assertTrue(pausedAt < text.length() - 1);

        phone.tap("play_or_pause_btn");
        assertTrue(phone.runUntil(10000, () -> readAt() > pausedAt + 2));
        assertTrue(player.isPlaying());
    }

    @Test
    public void chosenSpeedAndSpeakerAreKeptAndUsedForWhatIsReadNext() throws Exception {
        String text = playTypedText(30);
        assertTrue(phone.runUntil(10000, () -> readAt() >= 0));

        phone.tap("adjust_speed_btn");
        assertEquals(String.valueOf(synthesized().getSpeed()), phone.texts().get(phone.texts().indexOf("调语速") + 1));
        phone.tap(phone.find("view_seek_bar", 0), 1f);
        phone.tap(phone.text("关闭"));
        assertEquals(100, synthesized().getSpeed());
        // read on from where it was, faster
        assertTrue(synthesized().getContent().length() < text.length());
        assertTrue(phone.runUntil(10000, player::isPlaying));

        phone.tap("change_speaker_btn");
        phone.tap(phone.text("刚哥"));
        phone.tap(phone.text("确定"));
        assertEquals("xiaozhang", synthesized().getRole());
        assertTrue(phone.runUntil(10000, player::isPlaying));
        assertEquals("刚哥", phone.text(notificationView(), "speaker_name"));

        // kept: a new speed dialog starts from 100, the speaker stays chosen
        phone.tap("adjust_speed_btn");
        assertEquals("100", phone.texts().get(phone.texts().indexOf("调语速") + 1));
        phone.tap(phone.text("关闭"));
        assertEquals("刚哥", SpeakerCache.getInstance().getRecentSpeaker().getNickName());
    }

    @Test
    public void notificationShowsTheArticleAndItsButtonsControlThePlayer() throws Exception {
        playTypedText(30);
        assertTrue(phone.runUntil(10000, player::isPlaying));
        View shade = notificationView();
        assertEquals("今天天气很好", phone.text(shade, "media_title"));
        assertEquals(SpeakerCache.getInstance().getRecentSpeaker().getNickName(), phone.text(shade, "speaker_name"));

        phone.click(notificationView(), "play_or_pause_btn");
        assertTrue(phone.runUntil(10000, () -> !player.isPlaying()));
        phone.click(notificationView(), "play_or_pause_btn");
        assertTrue(phone.runUntil(10000, player::isPlaying));

        phone.click(notificationView(), "finish_btn");
        assertTrue(player.isIdle() && !player.isPlaying());
        // the finished reading takes its notification away
        assertTrue(phone.service(ReadService.class) == null);
        assertFalse(phone.find("play_or_pause_btn", 0).isSelected());
    }

    @Test
    public void emptyTextIsNotReadAndAsksForContent() throws Exception {
        phone.launch();
        phone.typeArticle("  \n ", "edttext_edit_play_btn");
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.top() instanceof NewBroadcastActivity);
        assertFalse(player.isPlaying());
    }

    /** The action button of the offline voice row that shows that speaker's name. */
    private TextView voiceAction(String nickName) {
        List<View> rows = new ArrayList<>();
        collectText(phone.top().getWindow().getDecorView(), nickName, rows);
        assertFalse("no voice " + nickName, rows.isEmpty());
        return (TextView) phone.near(rows.get(0), "btn_offline_speaker_action");
    }

    private static void collectText(View v, String text, List<View> found) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    @Test
    public void offlineVoiceIsDownloadedFromTheListAndThenUsed() throws Exception {
        phone.launch();
        phone.open(new Intent(phone.app, OfflineVoiceListActivity.class));
        phone.run(300); // its rows come with the next frame
        assertEquals("下载", voiceAction("小媛(离线)").getText().toString());
        assertTrue(voiceAction("小媛(离线)").performClick());
        phone.run(300);
        if (phone.texts().contains("取消")) phone.tap(phone.text("下载"));
        assertTrue(phone.runUntil(8000, () -> "使用".equals(voiceAction("小媛(离线)").getText().toString())));

        SpeakerInfo before = SpeakerCache.getInstance().getRecentSpeaker();
        try {
            assertTrue(voiceAction("小媛(离线)").performClick());
            phone.run(300);
            assertEquals("使用中", voiceAction("小媛(离线)").getText().toString());
            assertEquals("19", SpeakerCache.getInstance().getRecentSpeaker().getSpeakerId());
        } finally {
            SpeakerCache.getInstance().setRecentSpeaker(before);
        }
    }

    /** Presses a headset button: the system sends it to the app's media button receiver. */
    private void press(int keyCode) throws InterruptedException {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            phone.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
        phone.run(800);
    }

    @Test
    public void headsetButtonPausesAndResumesUnlessTurnedOffInItsSetting() throws Exception {
        playTypedText(30);
        assertTrue(phone.runUntil(10000, player::isPlaying));
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse(player.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(phone.runUntil(10000, player::isPlaying));

        phone.open(new Intent(phone.app, HeadsetSettingActivity.class));
        View toggle = phone.top().findViewById(phone.app.getResources().getIdentifier("switch_btn", "id", phone.app.getPackageName()));
        assertTrue(toggle.isSelected());
        assertTrue(toggle.performClick());
        assertFalse(toggle.isSelected());
        try {
            press(KeyEvent.KEYCODE_HEADSETHOOK);
            assertTrue(player.isPlaying());
            // kept: the page opened again shows it off
            phone.top().finish();
            phone.run(300);
            phone.open(new Intent(phone.app, HeadsetSettingActivity.class));
            assertFalse(phone.top().findViewById(toggle.getId()).isSelected());
        } finally {
            HeadsetControlManager.getInstance(phone.app).setEnabled(true);
        }
    }

    /** On the copy-read settings, opens the word limit's radio setting page. */
    private void openTextLimitSetting() throws InterruptedException {
        phone.open(new Intent(phone.app, CopyReadSettingActivity.class));
        phone.run(300);
        assertTrue(phone.top().findViewById(phone.app.getResources().getIdentifier(
                "layout_copy_read_text_limit_setting", "id", phone.app.getPackageName())).performClick());
        phone.run(300);
        assertTrue(phone.top() instanceof RadioSettingActivity);
    }

    @Test
    public void radioSettingKeepsTheChosenItem() throws Exception {
        phone.launch();
        openTextLimitSetting();
        // the buttons have their items' ids: 2 is "more than 10 characters"
        phone.top().findViewById(2).performClick();
        phone.run(300);
        assertEquals(10, CopyReadPrefs.getTextLimit());
        phone.top().finish();
        phone.run(300);
        openTextLimitSetting();
        assertTrue(((RadioButton) phone.top().findViewById(2)).isChecked());
        assertFalse(((RadioButton) phone.top().findViewById(1)).isChecked());
    }
}
