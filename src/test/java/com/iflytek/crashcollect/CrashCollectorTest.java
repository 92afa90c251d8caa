/*
 * Drives the crash collector end to end under Robolectric against a LogServer on a loopback port:
 * init, an uncaught exception on a worker thread, the stored record, its upload and the server's
 * answer, the list and detail screens, and a native dump file turned into a record. setUp clears
 * the SDK's static singletons and the default handler so that each test initialises the collector
 * as a new process would. It also points the SDK's cache preferences at this test's server before
 * init reads them. waitFor pumps the main looper, so the SDK's posted and delayed work runs while
 * background threads finish.
 */
package com.iflytek.crashcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.crashcollect.cache.CacheStore;
import com.iflytek.crashcollect.collectcontrol.CrashController;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashDataManagerImpl;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.crashupload.strategy.StrategyFactory;
import com.iflytek.crashcollect.crashupload.url.UploadUrl;
import com.iflytek.crashcollect.ui.CrashDetailActivity;
import com.iflytek.crashcollect.ui.CrashListActivity;
import com.iflytek.crashcollect.util.EnvironmentInfo;
import com.iflytek.readassistant.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCollectorTest {
    private Application app;
    private LogServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The SDK keeps process-wide state, as on a device where init runs once per process.
        setStatic(CrashCollector.class, "controller", null);
        // Each of these holds an object built on first use; left set, a later test would reuse the
        // previous test's objects instead of building them for its own server.
        setStatic(UploadUrl.class, "url", null);
        setStatic(CacheStore.class, "instance", null);
        setStatic(EnvironmentInfo.class, "instance", null);
        setStatic(StrategyFactory.class, "wifiStrategy", null);
        setStatic(StrategyFactory.class, "mobileStrategy", null);
        // The tests detect a finished init by a non-null default handler, so it must start out
        // null.
        Thread.setDefaultUncaughtExceptionHandler(null);
        server = new LogServer();
        // commit writes synchronously, so server_url already holds this test's port when init
        // first reads the store.
        app.getSharedPreferences("crash_collector_cache", Context.MODE_PRIVATE).edit()
                .putString("server_url", server.url()).commit();
    }

    @After
    public void tearDown() {
        // stop(0) closes the listener without waiting for exchanges that are still in progress.
        server.server.stop(0);
    }

    @Test
    public void thrownExceptionEndsAsStoredRecordWithCustomLog() throws Exception {
        CrashCollector.init(app, "app1", null);
        CrashCollector.setChannelId("ch1");
        // Logged before the crash; the record's customLog must end with this line, written as
        // level, tag and message.
        CrashCollector.getLogWriter().log("I", "Reader", "opened chapter 7");
        // The worker's exception is recorded only through the collector's handler, so the test
        // waits until init has installed one.
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() != null);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("broken page");
        }, "reader-worker");
        worker.start();
        // The record is read right after join with no wait, so the handler must have stored it
        // before the worker thread ends.
        worker.join();

        List<CrashEntity> crashes = new CrashDataManagerImpl(app, true).getAllCrashs();
        assertEquals(1, crashes.size());
        CrashInfo info = CrashInfo.fromJson(crashes.get(0).crashinfo);
        assertEquals(CrashInfo.JAVA_CRASH, info.type);
        assertEquals("java.lang.IllegalStateException", info.exname);
        assertTrue(info.crashStack.contains("broken page"));
        assertEquals("reader-worker", info.crashThreadName);
        assertEquals("app1", info.appId);
        assertEquals("ch1", info.channel);
        assertEquals(app.getPackageName(), info.packagename);
        assertFalse(info.threadsInfos.isEmpty());
        assertTrue(info.customLog, info.customLog.endsWith("I Reader: opened chapter 7"));
    }

    @Test
    public void storedRecordReachesServerAndIsMarkedUploaded() throws Exception {
        CrashCollector.init(app, "app1", null);
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() != null);
        Thread worker = new Thread(() -> {
            throw new IllegalArgumentException("bad chapter");
        });
        worker.start();
        worker.join();

        CrashDataManagerImpl data = new CrashDataManagerImpl(app, true);
        // The server answers with its default "000000" status, which lets the unsent count fall to
        // zero.
        waitFor(() -> data.getUnUploadCount() == 0);
        // posted gives the array under the key in the first received post that has it, here the
        // crash records.
        JSONObject crash = posted("crashlognew").getJSONObject(0);
        assertEquals("java.lang.IllegalArgumentException", crash.getString("exname"));
        // A state of 1 is the uploaded mark set after a successful answer.
        assertEquals(1, (int) data.getAllCrashs().get(0).state);
    }

    @Test
    public void recordStaysUnsentWhenServerRefuses() throws Exception {
        // Any status other than the default makes the SDK keep the record as unsent.
        server.status = "100001";
        CrashCollector.init(app, "app1", null);
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() != null);
        Thread worker = new Thread(() -> {
            throw new IllegalArgumentException("bad chapter");
        });
        worker.start();
        worker.join();

        waitFor(() -> posted("crashlognew") != null);
        long answered = System.currentTimeMillis() + 1000;
        // After the post has arrived, the test idles for one more second so the answer has been
        // handled before the unsent count is checked.
        waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(1, new CrashDataManagerImpl(app, true).getUnUploadCount());
    }

    @Test
    public void listScreenShowsStoredCrash() throws Exception {
        CrashCollector.init(app, "app1", null);
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() != null);
        Thread worker = new Thread(() -> {
            throw new UnsupportedOperationException("no voice");
        });
        worker.start();
        worker.join();

        CrashListActivity activity = Robolectric.buildActivity(CrashListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_crashcollector_crashlist);
        // The list may fill after setup, so the adapter's count is polled while the looper idles.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.measure(0, 0);
        // A ListView has no child rows until it is measured and laid out; 480 by 800 is simply big
        // enough for the one row.
        list.layout(0, 0, 480, 800);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_crashcollector_title);
        assertEquals("java.lang.UnsupportedOperationException", title.getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built from that intent by hand.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        CrashDetailActivity detailActivity = Robolectric.buildActivity(CrashDetailActivity.class, detail).setup().get();
        TextView text = detailActivity.findViewById(R.id.tv_crashcollector_crashdetail);
        // The detail text is the record's JSON laid out with a space after each colon, so the
        // message is matched in that form.
        assertTrue(text.getText().toString().contains("\"crashMsg\": \"no voice\""));
    }

    @Test
    public void nativeDumpBecomesRecordAndIsUploaded() throws Exception {
        // A connected Wi-Fi network is reported by Robolectric's shadow before anything is
        // uploaded.
        onWifi(app);
        File dump = new File(app.getFilesDir(), "nativecrash/1.dmp");
        dump.getParentFile().mkdirs();
        // The dump is written before init, so the collector finds it when it starts.
        Files.write(dump.toPath(), "signal 11 (SIGSEGV) at 0x0\n#00 pc 0001 libmsc.so\n".getBytes());
        // Set before init, so it is in force when init runs.
        CrashCollector.setEnableNativeCrashMonitor(true);
        CrashCollector.init(app, "app1", null);

        CrashDataManagerImpl data = new CrashDataManagerImpl(app, true);
        waitFor(() -> data.getAllCrashs().size() == 1 && data.getUnUploadCount() == 0);
        assertEquals(CrashInfo.NAVITE_CRASH, (int) data.getAllCrashs().get(0).type);
        // crash records go first; the dump goes in a later round, here a forced one
        ((CrashController) field(CrashCollector.class, "controller").get(null)).flush();
        waitFor(() -> posted("dumplog") != null);
        JSONObject sent = posted("dumplog").getJSONObject(0);
        // content is the dump's bytes in Base64 with flags 0; its first decoded line must match
        // the first line written above.
        assertEquals("signal 11 (SIGSEGV) at 0x0", new String(Base64.decode(sent.getString("content"), 0)).split("\n")[0]);
        // After a successful upload, the file at the path sent with the dump is deleted.
        waitFor(() -> !new File(sent.getString("filepath")).exists());
    }

    /**
     * Returns null while no post has the key, so a caller can poll on it with waitFor.
     */
    private JSONArray posted(String key) {
        for (JSONObject post : server.received) {
            if (post.has(key)) {
                return post.optJSONArray(key);
            }
        }
        return null;
    }

    static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the connectivity service report a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Idles the main looper (advancing the clock for delayed messages) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 20 seconds of wall time; each pass idles 200 ms of looper time and sleeps
        // 20 ms so background threads can run, so a message posted with a 1-second delay runs
        // after about five passes.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField and setAccessible are needed because these are private static fields of
        // the SDK.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object setStatic(Class<?> type, String name, Object value) throws Exception {
        // The previous value is returned, though the callers here ignore it.
        Object old = field(type, name).get(null);
        field(type, name).set(null, value);
        return old;
    }
}
