/*
 * Runs the app on a Robolectric phone, joins the crash collector through the app's own helper,
 * lets two worker threads die of uncaught exceptions, then prints what the SDK stored and what the
 * local server got in its statistics logs, and shows the SDK's crash list and detail screens. Each
 * step waits on the one before: the collector's default handler must be in place before anything
 * is thrown, both records must be stored and handed on before the clock is moved by the upload
 * interval, and only then is the server's store read through crashLogs. The server starts before
 * the phone and stops after it, in finally.
 */
package com.iflytek.crashcollect;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashDataManagerImpl;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.crash.CrashCollectHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The crash collector joined to the app as a channel that uses it would join it (the app's own
 * CrashCollectHelper, whose uploader hands records to the statistics log): two uncaught exceptions
 * on app threads, then what the SDK stored, what reached the replacement server, and its list and
 * detail screens. Messages: -Dcrashes="first|second".
 *
 *     mvn -q test -Dtest=CrashCollectorExample -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CrashCollectorExample {

    @Test
    public void run() throws Exception {
        // split takes a regex, so the bar is escaped; a property with no bar gives a single crash.
        String[] messages = System.getProperty("crashes", "章节文件读不出|发音人资源缺失").split("\\|");
        Phone.startServer();
        Phone phone = new Phone();
        try {
            phone.launch().tap("btn_skip_userguide");
            new CrashCollectHelper().init(phone.app);
            // Only a handler from the collector's package counts; an exception thrown before it is
            // installed would go to the runner's own handler and never be stored.
            phone.waitFor("the collector's handler", () -> Thread.getDefaultUncaughtExceptionHandler() != null
                    && Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.iflytek.crashcollect"));
            // Logged before any crash, so this line is in each record's custom log.
            CrashCollector.getLogWriter().log("I", "Example", "打开了第一章");
            for (int i = 0; i < messages.length; i++) {
                String message = messages[i];
                Thread thread = new Thread(() -> {
                    throw new IllegalStateException(message);
                }, "app-worker-" + (i + 1));
                thread.start();
                // join returns only after the dying thread has run the uncaught-exception handler,
                // so each crash is handled before the next thread starts.
                thread.join();
            }
            CrashDataManagerImpl data = new CrashDataManagerImpl(phone.app, true);
            // An unsent count of zero means the helper's uploader has taken both records; waitFor
            // idles the phone until both conditions hold.
            phone.waitFor("both crashes stored and handed on", () -> data.getAllCrashs().size() == messages.length
                    && data.getUnUploadCount() == 0);
            System.out.println("== stored by the SDK");
            for (CrashEntity crash : data.getAllCrashs()) {
                CrashInfo info = CrashInfo.fromJson(crash.crashinfo);
                // A state of 1 marks a record as uploaded, the same mark CrashCollectorTest
                // asserts.
                System.out.println("  " + info.exname + ": " + info.crashMsg + " on " + info.crashThreadName
                        + ", uploaded " + (crash.state == 1));
            }
            // the statistics log goes up every 30 minutes (the server's upload_interval)
            phone.pass(Duration.ofMinutes(30)).waitFor("the statistics log upload", () -> crashLogs().size() == messages.length);
            System.out.println("== received by the server (statistics log crashlognew)");
            for (JSONObject crash : crashLogs()) {
                System.out.println("  " + crash.optString("exname") + ": " + crash.optString("crashMsg") + " on "
                        + crash.optString("crashThreadName") + ", custom log: " + crash.optString("customLog"));
            }
            // The list screen is opened by class, not through the app's own menus.
            phone.open(new android.content.Intent(phone.app, com.iflytek.crashcollect.ui.CrashListActivity.class));
            phone.waitFor("the crash list", () -> phone.shown("tv_crashcollector_title")).show("crash list");
            // Tapping the first row's title opens the detail screen for that crash.
            phone.tap("tv_crashcollector_title").show("crash detail");
        } finally {
            // Runs even when a wait fails, so a failed run still closes the phone and stops the
            // server.
            phone.close();
            Phone.stopServer();
        }
    }

    /** The crash entries in the statistics logs the replacement server received. */
    private static List<JSONObject> crashLogs() {
        List<JSONObject> out = new ArrayList<>();
        JSONArray logs = Phone.server.store().list("statsLogs");
        for (int i = 0; i < logs.length(); i++) {
            // Each stored stats log carries a "data" array whose items need not be objects; only
            // object items that hold a "crashlognew" array are read.
            JSONArray data = logs.optJSONObject(i).optJSONArray("data");
            for (int j = 0; data != null && j < data.length(); j++) {
                JSONArray entries = data.opt(j) instanceof JSONObject ? data.optJSONObject(j).optJSONArray("crashlognew") : null;
                for (int k = 0; entries != null && k < entries.length(); k++) {
                    // Only entries with crashMsg are collected, so two crashes give a list of two,
                    // which is what the wait above compares with messages.length.
                    if (entries.optJSONObject(k).has("crashMsg")) out.add(entries.optJSONObject(k));
                }
            }
        }
        return out;
    }
}
