package com.iflytek.readassistant.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.iflytek.readassistant.Phone;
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
import com.iflytek.readassistant.ui.main.settings.HeadsetSettingActivity;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading aloud from the broadcast page: a typed text played from the edit page, its controls, the
 * speed and speaker dialogs, the timer, the playing notification and the ways back to the page.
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

    /** Starts the app from the launcher and leaves its user guide, as on a first start. */
    private void launch() {
        phone.launch().tap("btn_skip_userguide");
    }

    /**
     * Types text into a new article (我的听单 > 添加文章 > edit part) and taps a button of the edit page
     * (edttext_edit_play_btn 立即朗读, edttext_edit_add_btn 加入列表).
     */
    private void typeArticle(String text, String button) {
        phone.tap("tab_text#2");
        // 添加文章 ends the list: scroll down to it
        for (View l : phone.all(v -> v instanceof AbsListView)) ((AbsListView) l).setSelection(((AbsListView) l).getCount() - 1);
        phone.run(200);
        phone.tapText("添加文章");
        phone.tap("add_article_edit_part");
        phone.waitFor("the edit page", () -> phone.shown("edttext_edit_article_content"));
        ((EditText) phone.find("edttext_edit_article_content")).setText(text);
        phone.tap(button);
    }

    /** A text of count times the same two sentences, ending in a number new to each call (a new article). */
    private static String newText(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) text.append("今天天气很好。我们去公园散步吧。");
        return text.append("第").append(System.nanoTime() % 100000000).append("篇。").toString();
    }

    /** Types a new text on the edit page and taps 立即朗读: long enough that a slow phone is still reading it. */
    private String playTypedText() {
        String text = newText(200);
        launch();
        typeArticle(text, "edttext_edit_play_btn");
        return text;
    }

    /** The coloured parts (ForegroundColorSpan) of the shown texts. */
    private List<String> spans() {
        List<String> out = new ArrayList<>();
        for (View v : phone.all(v -> v instanceof TextView && ((TextView) v).getText() instanceof Spanned)) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            }
        }
        return out;
    }

    /** Lets ms of real time pass: the player and the speech engine work on their own threads. */
    private void runRealTime(long ms) {
        long end = System.currentTimeMillis() + ms;
        phone.until(() -> System.currentTimeMillis() >= end);
    }

    /** Where the highlighted text starts, -1 when nothing is highlighted. */
    private int readAt() {
        return spans().isEmpty() ? -1 : (int) Math.round(player.getCurrentReadable().getProgress()
                * player.getCurrentReadable().getContent().length());
    }

    private SynthesizeParams synthesized() {
        return ReflectionHelpers.callInstanceMethod(SynthesizerController.getInstance(phone.app), "getCurrentParams");
    }

    /** The view with that id name in the playing notification, as the shade shows it. */
    private static View notificationPart(Phone phone, String idName) {
        int id = phone.app.getResources().getIdentifier(idName, "id", phone.app.getPackageName());
        for (Notification n : phone.notifications().values()) {
            View v = phone.notificationView(n);
            if (v != null && v.findViewById(id) != null) return v.findViewById(id);
        }
        throw new AssertionError("no notification shows " + idName);
    }

    /** The text of the view with that id name in the playing notification, as the shade shows it. */
    static String notificationText(Phone phone, String idName) {
        return ((TextView) notificationPart(phone, idName)).getText().toString();
    }

    /** The name of the drawable that the playing notification's play/pause button shows. */
    private String notificationButton() {
        ImageView button = (ImageView) notificationPart(phone, "play_or_pause_btn");
        return phone.app.getResources().getResourceEntryName(shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typedTextIsReadAloudWithHighlightPauseAndResume() throws Exception {
        String text = playTypedText();

        assertTrue(phone.top() instanceof NewBroadcastActivity);
        assertEquals("今天天气很好", ((TextView) phone.find("doc_title")).getText().toString());
        assertTrue(phone.until(() -> readAt() >= 0));
        // the highlighted sentence is the one read (or its neighbour, as the two move one after the other)
        int at = readAt();
        String lit = spans().get(0);
        boolean near = false;
        for (int i = Math.max(0, at - 16); i <= at + 16 && !near; i++) near = text.startsWith(lit, i);
        assertTrue(lit + " at " + at, near);
        assertTrue(player.isPlaying() && phone.find("play_or_pause_btn").isSelected());
        // the document list shows how far it was read
        assertTrue(phone.until(() -> player.getCurrentReadable().getProgress() > 0.02));

        phone.tap("play_or_pause_btn");
        assertTrue(phone.until(() -> !player.isPlaying()));
        assertFalse(phone.find("play_or_pause_btn").isSelected());
        runRealTime(200);
        int pausedAt = readAt();
        runRealTime(1000);
        assertEquals(pausedAt, readAt());
        assertTrue(pausedAt < text.length() - 1);

        phone.tap("play_or_pause_btn");
        assertTrue(phone.until(() -> readAt() > pausedAt + 2));
        assertTrue(player.isPlaying());
    }

    @Test
    public void chosenSpeedAndSpeakerAreKeptAndUsedForWhatIsReadNext() throws Exception {
        String text = playTypedText();
        assertTrue(phone.until(() -> readAt() >= 0));

        phone.tap("adjust_speed_btn");
        assertEquals(String.valueOf(synthesized().getSpeed()), phone.texts().get(phone.texts().indexOf("调语速") + 1));
        phone.tap(phone.find("view_seek_bar"), 1f);
        phone.tapText("关闭");
        // the synthesizer's thread starts the new synthesis
        phone.until(() -> synthesized() != null && synthesized().getSpeed() == 100);
        assertEquals(100, synthesized().getSpeed());
        // read on from where it was, faster
        assertTrue(synthesized().getContent().length() < text.length());
        assertTrue(phone.until(player::isPlaying));

        phone.tap("change_speaker_btn");
        phone.tapText("刚哥");
        phone.tapText("确定");
        // restarted with the new speaker, by the synthesizer's thread too
        phone.until(() -> synthesized() != null && "xiaozhang".equals(synthesized().getRole()));
        assertEquals("xiaozhang", synthesized().getRole());
        assertTrue(phone.until(player::isPlaying));
        assertEquals("刚哥", notificationText(phone, "speaker_name"));

        // kept: a new speed dialog starts from 100, the speaker stays chosen
        phone.tap("adjust_speed_btn");
        assertEquals("100", phone.texts().get(phone.texts().indexOf("调语速") + 1));
        phone.tapText("关闭");
        assertEquals("刚哥", SpeakerCache.getInstance().getRecentSpeaker().getNickName());
    }

    @Test
    public void timerPausesReadingWhenItsTimeIsUp() {
        playTypedText();
        assertTrue(phone.until(player::isPlaying));
        phone.tap("play_or_pause_btn");
        assertTrue(phone.until(() -> !player.isPlaying()));
        phone.tap("count_down_btn");
        phone.tapText("10分钟后");
        phone.tapText("确定");
        assertEquals("10分钟后暂停朗读", phone.lastToast());
        assertTrue(countDownText().matches("(10:00|09:5\\d)"));
        phone.tap("play_or_pause_btn");
        assertTrue(phone.until(player::isPlaying));

        // the clock goes to the end at once: stepping through each second's tick, a slow phone reads on
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(phone.until(() -> !player.isPlaying()));
        assertEquals("倒计时已到，已为您停止朗读", phone.lastToast());
        assertEquals("定时关闭", countDownText());
    }

    private String countDownText() {
        return ((TextView) phone.find("count_down_text")).getText().toString();
    }

    @Test
    public void notificationShowsTheArticleAndItsButtonsControlThePlayer() throws Exception {
        playTypedText();
        assertTrue(phone.until(player::isPlaying));
        assertEquals("今天天气很好", notificationText(phone, "media_title"));
        assertEquals(SpeakerCache.getInstance().getRecentSpeaker().getNickName(), notificationText(phone, "speaker_name"));

        assertTrue(notificationButton().contains("_pause_"));
        phone.notification("play_or_pause_btn");
        assertTrue(phone.until(() -> !player.isPlaying()));
        assertTrue(phone.until(() -> notificationButton().contains("_play_")));
        phone.notification("play_or_pause_btn");
        assertTrue(phone.until(player::isPlaying));

        phone.notification("finish_btn");
        assertTrue(player.isIdle() && !player.isPlaying());
        // the finished reading takes its service and its notification away
        assertTrue(phone.service(ReadService.class) == null);
        assertTrue(phone.notifications().toString(), phone.notifications().isEmpty());
        assertFalse(phone.find("play_or_pause_btn").isSelected());
    }

    @Test
    public void emptyTextIsNotReadAndAsksForContent() throws Exception {
        launch();
        typeArticle("  \n ", "edttext_edit_play_btn");
        assertEquals("请输入文章内容", phone.lastToast());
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
        launch();
        phone.open(OfflineVoiceListActivity.class, null); // its rows come with the next frame
        assertEquals("下载", voiceAction("小媛(离线)").getText().toString());
        assertTrue(voiceAction("小媛(离线)").performClick());
        phone.run(300);
        if (phone.texts().contains("取消")) phone.tapText("下载");
        assertTrue(phone.until(() -> "使用".equals(voiceAction("小媛(离线)").getText().toString())));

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

    @Test
    public void headsetButtonPausesAndResumesUnlessTurnedOffInItsSetting() throws Exception {
        playTypedText();
        assertTrue(phone.until(player::isPlaying));
        phone.key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(phone.until(() -> !player.isPlaying()));
        phone.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(phone.until(player::isPlaying));

        phone.open(new Intent(phone.app, HeadsetSettingActivity.class));
        View toggle = phone.top().findViewById(phone.app.getResources().getIdentifier("switch_btn", "id", phone.app.getPackageName()));
        assertTrue(toggle.isSelected());
        assertTrue(toggle.performClick());
        assertFalse(toggle.isSelected());
        try {
            phone.key(KeyEvent.KEYCODE_HEADSETHOOK);
            runRealTime(800);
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
    private void openTextLimitSetting() {
        phone.open(CopyReadSettingActivity.class, null);
        assertTrue(phone.top().findViewById(phone.app.getResources().getIdentifier(
                "layout_copy_read_text_limit_setting", "id", phone.app.getPackageName())).performClick());
        phone.run(300);
        assertTrue(phone.top() instanceof RadioSettingActivity);
    }

    @Test
    public void radioSettingKeepsTheChosenItem() throws Exception {
        launch();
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
