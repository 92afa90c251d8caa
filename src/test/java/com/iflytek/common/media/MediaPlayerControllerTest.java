/*
 * Drives MediaPlayerController and SoundPoolPlayer under Robolectric's shadowed media classes,
 * recording every listener callback as a string in events. Each test starts playback, then polls
 * with await until an expected string appears, because callbacks arrive on the main looper.
 * localFile registers an empty file with ShadowMediaPlayer, either as playable media or as a
 * source that throws, so a test picks the success or the error path. Audio focus is checked
 * through ShadowAudioManager, and the sound pool through its shadow's load and play records.
 */
package com.iflytek.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;

import com.iflytek.common.player.source.UriDataSource;
import com.iflytek.readassistant.lazyreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance per test method, so every test starts with an empty list;
     * the tests rely on its order, as in the events.get(0) check.
     */
    private final List<String> events = new ArrayList<>();

    private final MediaPlayerListener listener = new MediaPlayerListener() {
        public void onPrepareStart() { events.add("prepareStart"); }
        public void onPrepared() { events.add("prepared"); }
        // Only the duration is recorded, so "progress/3000" matches any position reported for the
        // 3000 ms media.
        public void onProgress(int position, int duration) { events.add("progress/" + duration); }
        public void onCompleted() { events.add("completed"); }
        public void onStopped() { events.add("stopped"); }
        public void onPaused() { events.add("paused"); }
        public void onResumed() { events.add("resumed"); }
        // The code is appended after a space so that await can match a string such as "error
        // 32770" exactly.
        public void onError(int errorCode) { events.add("error " + errorCode); }
        public void onBufferingStart() { }
        public void onBufferingEnd() { }
        public void onSeekComplete() { }
    };

    /** Runs the main looper, which gets the events, until one arrives or the clock moves on. */
    private void await(String event, Duration advance) throws InterruptedException {
        // At most 300 rounds: each one sleeps 10 ms of real time so other threads can post, then
        // runs the main-looper tasks that are due. With Duration.ZERO the clock stays put; with
        // 500 ms it moves 500 ms per round, so a 3000 ms track ends within about 6 rounds.
        for (int i = 0; i < 300 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(advance);
        }
        // On failure, the message lists every event that did arrive.
        assertTrue(event + " not in " + events, events.contains(event));
    }

    private UriDataSource localFile(String name, boolean playable) throws IOException {
        File file = new File(app.getFilesDir(), name);
        // The file stays empty: the shadow player answers from the info registered below, not from
        // the file's bytes.
        file.createNewFile();
        Uri uri = Uri.fromFile(file);
        // ShadowMediaPlayer looks up registered media info and exceptions by this DataSource key.
        DataSource source = DataSource.toDataSource(app, uri);
        if (playable) {
            // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(3000, 0));
        } else {
            // Registering an exception makes setting this source fail with that IOException.
            ShadowMediaPlayer.addException(source, new IOException("unreadable"));
        }
        return new UriDataSource(uri);
    }

    @Test
    public void playsLocalFileWithFocusProgressPauseAndCompletion() throws Exception {
        MediaPlayerController player = new MediaPlayerController(app, listener);
        player.play2(localFile("a.mp3", true));
        await("prepared", Duration.ZERO);
        // prepareStart has to be the first callback, before prepared.
        assertEquals("prepareStart", events.get(0));
        assertTrue(player.isPrepared());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The controller itself is handed to AudioManager as the focus-change listener.
        assertSame(player, shadowOf(audio).getLastAudioFocusRequest().listener);
        await("progress/3000", Duration.ZERO);

        player.pause2();
        await("paused", Duration.ZERO);
        player.resume2();
        await("resumed", Duration.ZERO);

        // 500 ms steps move the shadow clock past the 3000 ms duration so completion fires.
        await("completed", Duration.ofMillis(500));
        assertTrue(player.isStopped());
        // Completing the track gives audio focus back with the same listener.
        assertSame(player, shadowOf(audio).getLastAbandonedAudioFocusListener());
        player.destroy2();
    }

    @Test
    public void unreadableSourceReportsErrorAndFocusLossPauses() throws Exception {
        MediaPlayerController player = new MediaPlayerController(app, listener);
        player.play2(localFile("bad.mp3", false));
        await("error 32770", Duration.ZERO);
        assertTrue(player.isStopped());

        // The same controller is reused after the error, to show that it can play again.
        player.play2(localFile("b.mp3", true));
        await("prepared", Duration.ZERO);
        assertFalse(player.isStopped());
        // Called directly, as AudioManager would on a transient focus loss.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        await("paused", Duration.ZERO);
        player.destroy2();
    }

    @Test
    public void soundPoolPlaysTheNoticeOnceLoaded() throws Exception {
        SoundPoolPlayer player = new SoundPoolPlayer(app, null);
        player.initPool(new int[]{R.raw.notice});
        player.play();
        // The pool is read by reflection to reach its shadow.
        Field field = SoundPoolPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(player);
        // Playing before the sound is loaded doesn't play it yet; the load notice below triggers
        // the play.
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.notice));
        shadowOf(pool).notifyResourceLoaded(R.raw.notice, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.notice));
    }
}
