/*
 * Drives SynthesizerManager end to end against the MSC engine class and Robolectric's AudioTrack
 * shadow. Each test speaks a text with a cloud-style parameter bundle and records every listener
 * callback as a string, every progress offset, and the number of PCM bytes written to audio
 * tracks. The helpers poll these records until an expected event appears. The tests then check the
 * order of events, the amount of audio and the progress offsets against what the engine produces
 * for the given text and speed.
 */
package com.iflytek.synth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.iflytek.common.sdk.CommonSdk;
import com.iflytek.msc.MSC;
import com.iflytek.synth.api.SpeechSynthesizer;
import com.iflytek.synth.callback.SpeakListener;
import com.iflytek.synth.tts.msc.RecognizePosition;
import com.iflytek.synth.tts.msc.TextPositionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SynthesizerManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These collections allow concurrent access, so the polling test thread can read them while
     * callbacks append. JUnit builds a new test instance for each method, so every test starts
     * with them empty.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final AtomicInteger played = new AtomicInteger();
    private SpeechSynthesizer synthesizer;

    private final SpeakListener listener = new SpeakListener() {
        public void onProgressCallBack(int pos) { progress.add(pos); }
        public void onPlayBeginCallBack() { events.add("playBegin"); }
        public void onPlayCompletedCallBack(int error) { events.add("completed " + error); }
        public void onInterruptedCallback() { events.add("interrupted"); }
        public void onPlayPauseCallBack() { events.add("paused"); }
        public void onPlayResumeCallBack() { events.add("resumed"); }
        public void onAudioGetProgress(int audioCed) { }
        public void onPlayFirstData(long id) { events.add("firstData " + id); }
        // Only whether the sid is non-empty is kept, because the engine's sid embeds the current
        // time and can't be matched exactly.
        public void onSidGet(long id, String sid) { events.add("sid " + id + " " + !sid.isEmpty()); }
        public void onMscSessionEnd(long id, int error) { events.add("sessionEnd " + id + " " + error); }
        public void onAudioCedOffsetCaptured(long id, int offset) { events.add("offset " + offset); }
    };

    @Before
    public void setUp() {
        CommonSdk.init(app);
        SynthesizeConfig config = new SynthesizeConfig();
        config.setAppId("test-app");
        config.resetTimeout();
        SynthesizerManager.init(app, config);
        synthesizer = SynthesizerManager.getInstance();
        // Counts every PCM byte written to any AudioTrack, so played measures the audio actually
        // handed to playback.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
    }

    /** The bundle as SynthesizerHandler builds it for a cloud voice. */
    private static Bundle params(String engineType, String resPath, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("tts_engine_type", engineType);
        bundle.putString("tts_res_path", resPath);
        bundle.putString("cloud_tts_engine_type", "intp");
        bundle.putString("role", "xiaoyan");
        bundle.putInt("speed", 50);
        // This id comes back in the firstData, sid and sessionEnd events; for example, 11 gives
        // "firstData 11".
        bundle.putLong("tts_id", id);
        return bundle;
    }

    /**
     * Polls every 10 ms up to 500 times, about 5 s. The failure message lists the events that did
     * arrive.
     */
    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
        }
        assertTrue(event + " not in " + events, events.contains(event));
    }

    /**
     * Same polling as await, but waits until at least count progress offsets have arrived.
     */
    private void awaitProgress(int count) throws InterruptedException {
        for (int i = 0; i < 500 && progress.size() < count; i++) {
            Thread.sleep(10);
        }
        assertTrue("progress " + progress, progress.size() >= count);
    }

    @Test
    public void speaksTextWithProgressByTextPositionToCompletion() throws Exception {
        String text = "今天天气很好。";
        // The helper gets the same text so that each progress offset below can be mapped back to
        // the characters it covers.
        TextPositionHelper.getInstance().setText(text);
        synthesizer.speak(text, params("cloud", null, 11L), listener);
        await("completed 0");

        // the engine's first audio and session id come before playback begins, completion last
        assertEquals("[firstData 11, sid 11 true]", events.subList(0, 2).toString());
        assertTrue(events.toString(), events.contains("playBegin") && events.contains("sessionEnd 11 0"));
        // Five events in all: the two checked above, playBegin and "sessionEnd 11 0" in either
        // order, and completion last.
        assertEquals(5, events.size());
        assertEquals("completed 0", events.get(4));
        // 14 GB2312 bytes, 80 ms of 16 kHz 16-bit audio each
        assertEquals(14 * 80 * 32, played.get());
        // Each progress value is the engine's byte offset just past a character. Seven two-byte
        // characters give 2, 4, up to 14, so the values must rise strictly and end at 14.
        StringBuilder spoken = new StringBuilder();
        int last = 0;
        for (int pos : progress) {
            assertTrue(progress.toString(), pos > last);
            last = pos;
            RecognizePosition position = TextPositionHelper.getInstance().calculatePosition(pos);
            // calculatePosition may return null, and such offsets add nothing to the spoken text.
            if (position != null) {
                spoken.append(position.currentContent);
            }
        }
        assertEquals(14, last);
        assertEquals("今天天气很好", spoken.toString());
        assertFalse(synthesizer.isSpeaking());
    }

    @Test
    public void pausesResumesAndStops() throws Exception {
        StringBuilder text = new StringBuilder();
        // Twelve characters repeated six times make 72 characters, or 144 GB2312 bytes. At 80 ms a
        // byte that is about 11.5 s of audio, long enough to pause and stop midway.
        for (int i = 0; i < 6; i++) {
            text.append("这是一段很长的新闻正文。");
        }
        synthesizer.speak(text.toString(), params("cloud", null, 12L), listener);
        // Two progress steps show that playback has started before the pause.
        awaitProgress(2);
        assertTrue(synthesizer.isSpeaking());

        synthesizer.pause(listener);
        await("paused");
        // The extra 100 ms lets any write already under way finish before the counts are sampled.
        // After that, the following 300 ms must add no progress and no audio.
        Thread.sleep(100);
        int pausedAt = progress.size();
        int playedAt = played.get();
        Thread.sleep(300);
        assertEquals(pausedAt, progress.size());
        assertEquals(playedAt, played.get());
        assertFalse(synthesizer.isSpeaking());

        synthesizer.resume(listener);
        await("resumed");
        // Two more progress steps than at the pause show that playback moved on after resuming.
        awaitProgress(pausedAt + 2);
        assertTrue(synthesizer.isSpeaking());

        synthesizer.stop(listener);
        await("interrupted");
        // the engine is stopped mid-text and no completion follows
        await("sessionEnd 12 -1024");
        // Waits so that a late completion would still be caught by the next assertion.
        Thread.sleep(300);
        assertFalse(events.toString(), events.contains("completed 0"));
        assertFalse(synthesizer.isSpeaking());
    }

    @Test
    public void localVoiceWithoutResourceCompletesWithEngineError() throws Exception {
        // The engine's resource check splits this path on ';' and rejects it twice over:
        // common.jet is never created under the files directory, and the trailing "null" part has
        // no "fo|path" fields.
        String missing = "fo|" + app.getFilesDir() + "/common.jet|0|1024;null";
        synthesizer.speak("你好", params("local", missing, 13L), listener);
        int error = MSC.ERROR_RES_NOT_FOUND;
        await("completed " + error);

        // Only these two events occur. The session never began, so no first data, sid, playback or
        // progress follows, and the engine's error code is passed on to completion.
        assertEquals("[sessionEnd 13 " + error + ", completed " + error + "]", events.toString());
        assertEquals(0, played.get());
        assertTrue(progress.isEmpty());
    }
}
