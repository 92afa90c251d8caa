/*
 * Drives the app under Robolectric as a device and its user would. Each action (tap, back, open,
 * answer, a key, a call) acts and then calls run. run advances the main looper 50 ms at a time and
 * after each slice copies new toasts and calls host. host starts requested services, puts started
 * activities on the Phone's own stack (or records a permission request), destroys finished
 * activities and services, passes results down, and draws a frame. The stack, its parallel
 * requestCodes, the services map and the toast cursors belong to one instance; server and died are
 * static and shared. close undoes the clock thread, the exception handler and the system property
 * the constructor set.
 */
package com.iflytek.readassistant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.stubserver.ReplacementServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The phone around the app under Robolectric, for the start command and every job test: it opens the
 * activities the app starts (with their results), closes finished ones, runs the services the app
 * starts or binds (its :background process too, in this JVM), answers permission requests as the
 * user does on the system's dialog, shows the app's notifications, lets time pass, and plays the
 * user and other apps: taps, typing, back, the clipboard, calls, media keys, links, files on its card.
 * Steps in text form: {@link #step(String)}.
 */
public final class Phone {
    /** how long a wait lasts at most, in real time (a 2-core machine is slow) */
    private static final long WAIT_MS = 30000;
    /** the replacement server these tests run against, when one was started here */
    public static ReplacementServer server;
    /** what killed a thread of the app */
    public static final List<Throwable> died = new CopyOnWriteArrayList<>();

    public final Application app = RuntimeEnvironment.getApplication();
    /** open activities, bottom first, with their starters' request codes */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Runs in step with stack: entry i is the request code the activity at stack index i was
     * started with, or -1 when it was opened without one. host removes from both lists at the same
     * index.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /** services the app started, by class name */
    public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** class names of the activities opened, in order */
    public final List<String> opened = new ArrayList<>();
    /** intents that left the app (installer, browser, other apps) */
    public final List<Intent> outside = new ArrayList<>();
    /** the permission request the system's dialog shows: the asking activity, its code and names */
    private Activity asking;
    private int askingCode;
    private String[] asked;
    /** the texts of the toasts shown, each read as it shows (the app reuses one toast, changing its text) */
    private final List<String> toastTexts = new ArrayList<>();
    /**
     * toastsShown counts Robolectric's shown toasts already copied into toastTexts. toastsSeen and
     * toastsRead are separate cursors into toastTexts for show and toasts, so printing does not
     * use up what a test reads, nor the reverse.
     */
    private int toastsShown;
    private int toastsSeen;
    private int toastsRead;
    /**
     * Numbers the pictures show saves, giving each file a two-digit prefix in the order taken.
     */
    private int shot;
    /**
     * Kept between frames while the window size stays the same, so drawing every 50 ms does not
     * allocate a bitmap each time.
     */
    private Bitmap frame;
    private final Thread clock;
    /**
     * The default handler found when this Phone was built; the installed handler passes throwables
     * on to it, and close puts it back.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    /** Starts the replacement server on stubs/server-data, on a free port, and points the app at it. */
    public static ReplacementServer startServer() throws Exception {
        return startServer(0);
    }

    /** The same on that port (a server that had stopped comes back). */
    public static ReplacementServer startServer(int port) throws Exception {
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(port);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
        return server;
    }

    public static void stopServer() {
        System.clearProperty(ServerRedirect.PROPERTY);
        // The property is cleared first, so the app is left with no redirect even when no server
        // was started here.
        if (server != null) server.stop();
    }

    /** The phone is on: time passes, its storage card is in, bound services are run as the system runs them. */
    public Phone() {
        // died is static, so each new Phone empties it; whatever it holds afterwards was caught
        // while this Phone was in use.
        died.clear();
        // frames come as time passes, so an animation started on each layout pass does not hold idle()
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // bindService creates and binds the service the manifest names, as the system does
        System.setProperty("robolectric.bindRealServices", "true");
        // Every uncaught throwable of any thread is kept in died, then handed to the handler
        // installed before, if there was one.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            died.add(e);
            if (handler != null) handler.uncaughtException(t, e);
        });
        // time passes as on a phone, also while the main looper works (a scroller re-posting itself)
        clock = new Thread(() -> {
            try {
                while (true) {
                    // SystemClock.sleep advances Robolectric's clock instead of blocking, so each
                    // 10 ms of real sleep moves the app's clock by 10 ms as well.
                    Thread.sleep(10);
                    SystemClock.sleep(10);
                }
            } catch (InterruptedException e) {
                // the phone is off
            }
        });
        // Daemon, so a Phone left open does not keep the JVM running; close interrupts it, which
        // ends the loop.
        clock.setDaemon(true);
        clock.start();
    }

    /** The app's version check ran today: no update dialog on this start (that is the version check's test). */
    public Phone versionCheckedToday() {
        // commit writes synchronously, so the time is stored before launch runs the app's start.
        app.getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE).edit()
                .putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).commit();
        return this;
    }

    /** The app's low-priority start steps run (2 s), then its launcher activity opens and goes its way (3 s). */
    public Phone launch() {
        run(2000);
        // The package manager's launch intent names the manifest's launcher activity; it is opened
        // with no request code.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run(3000);
    }

    /** Closes every activity, stops the services and the clock. */
    public void close() {
        closeAll();
        // Services go through destroy so their foreground notifications are cancelled too; the map
        // is then emptied.
        for (ServiceController<? extends Service> c : services.values()) destroy(c);
        services.clear();
        clock.interrupt();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Finishes every open activity, top first. */
    public void closeAll() {
        // finish only marks the activity; the run lets host pop it and resume the one below, so
        // top() changes on each turn.
        while (top() != null) {
            top().finish();
            run(50);
        }
    }

    // ---- steps ----

    /**
     * One step in text form: open:CLASS[?key=value&key:i=1&key:l=2&key:b=true&key:e=ENUM_CLASS.NAME],
     * tap:ID[#n], tap:"TEXT", type:ID[#n]=TEXT, back, wait:MS, allow, deny, copy:TEXT, call:ringing|idle,
     * key:NAME (KEYCODE_NAME), view:URI, notification:ID, file:PATH[=DIR].
     */
    public Phone step(String step) throws Exception {
        // Everything after the first colon is the argument, so later colons stay in it; a step
        // with no colon is its own verb with an empty argument.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        switch (verb) {
            case "open":
                return open(intent(arg)).run(1000);
            case "tap":
                // A quoted argument has its first and last characters cut off and is matched as
                // exact text; anything else is an id name.
                return arg.startsWith("\"") ? tapText(arg.substring(1, arg.length() - 1)) : tap(arg);
            case "type": {
                // The limit of 2 keeps any further = inside the typed text.
                String[] kv = arg.split("=", 2);
                return type(kv[0], kv[1]);
            }
            case "back":
                return back();
            case "wait":
                return run(Long.parseLong(arg));
            case "allow":
                return answer(true);
            case "deny":
                return answer(false);
            case "copy":
                return copy(arg);
            case "call":
                // Any argument other than ringing or offhook gives CALL_STATE_IDLE.
                return call(arg.equals("ringing") ? TelephonyManager.CALL_STATE_RINGING
                        : arg.equals("offhook") ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE);
            case "key":
                // keyCodeFromString gives KEYCODE_UNKNOWN for a name it does not know, which key
                // rejects.
                return key(KeyEvent.keyCodeFromString("KEYCODE_" + arg));
            case "view":
                return open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg))).run(1000);
            case "notification":
                return notification(arg);
            case "file": {
                String[] kv = arg.split("=", 2);
                // With no =DIR part the file goes to the top of the card.
                return file(new File(kv[0]), kv.length > 1 ? kv[1] : "");
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** An intent for an activity of the app: CLASS?key=value&key:i=1&key:l=2&key:b=true&key:e=ENUM_CLASS.NAME */
    private Intent intent(String spec) throws ClassNotFoundException {
        // For example, com.x.A?id=5&n:i=3&on:b=true gives setClassName(app, "com.x.A") with extras
        // id "5" as a String, n 3 as an int and on true as a boolean. The regex strips one suffix
        // letter from the key and endsWith picks the type; a key with no suffix is a String. Every
        // extra must contain an = sign.
        String[] parts = spec.split("\\?", 2);
        Intent intent = new Intent().setClassName(app, parts[0]);
        for (String extra : parts.length > 1 ? parts[1].split("&") : new String[0]) {
            String[] kv = extra.split("=", 2);
            String key = kv[0].replaceAll(":[ible]$", "");
            if (kv[0].endsWith(":e")) intent.putExtra(key, enumValue(kv[1]));
            else if (kv[0].endsWith(":i")) intent.putExtra(key, Integer.parseInt(kv[1]));
            else if (kv[0].endsWith(":l")) intent.putExtra(key, Long.parseLong(kv[1]));
            else if (kv[0].endsWith(":b")) intent.putExtra(key, Boolean.parseBoolean(kv[1]));
            else intent.putExtra(key, kv[1]);
        }
        return intent;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> enumValue(String classAndName) throws ClassNotFoundException {
        // The class is everything before the last dot and the constant the part after it:
        // com.x.Mode.FAST gives FAST of com.x.Mode. A nested enum must be written with its binary
        // name, using $, for Class.forName to find it.
        int dot = classAndName.lastIndexOf('.');
        return Enum.valueOf((Class) Class.forName(classAndName.substring(0, dot)), classAndName.substring(dot + 1));
    }

    // ---- the user ----

    /** Taps the n-th shown view with that id name (NAME or NAME#n), in the top window that has one. */
    public Phone tap(String name) {
        return tap(find(name));
    }

    /** Taps the shown view with exactly that text (a tap at its middle reaches the clickable view holding it). */
    public Phone tapText(String text) {
        return tap(text(text));
    }

    /** A finger's tap in the middle of the view. */
    public Phone tap(View v) {
        return tap(v, 0.5f);
    }

    /** A finger's tap on the view at x (0 its left edge, 1 its right edge), half way down. */
    public Phone tap(View v, float x) {
        Rect r = new Rect();
        // The view must be shown and have a visible area; getGlobalVisibleRect also fills r with
        // that area, which is where the touch lands.
        assertTrue("not shown: " + v, v.isShown() && v.getGlobalVisibleRect(r));
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        // the visible rect is in its window's coordinates, as that window's touches are (a pop-up away from the corner too)
        touch(root, down, MotionEvent.ACTION_DOWN, r.left + x * (r.width() - 1), r.exactCenterY());
        touch(root, down, MotionEvent.ACTION_UP, r.left + x * (r.width() - 1), r.exactCenterY());
        // Down and up are sent back to back with the same down time and no time passing between
        // them.
        return run(1000);
    }

    /** A finger's drag on the top window from (x, y) by dy, in steps; it rests before lifting (no fling). */
    public Phone drag(float x, float y, float dy) {
        // The last entry of windows is the topmost shown window.
        View root = windows().get(windows().size() - 1);
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of dy/10, 20 ms apart: dy −600 from y gives y−60, y−120, … y−600.
        for (int i = 1; i <= 10; i++) {
            run(20);
            touch(root, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
        }
        // After a 200 ms rest a last move at the end point comes just before the lift, so the
        // finger is still when it lifts.
        run(200);
        touch(root, down, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(root, down, MotionEvent.ACTION_UP, x, y + dy);
        return run(500);
    }

    /** Drags up over the middle of the top window by half its height, as to scroll a list on. */
    public Phone swipeUp() {
        View root = windows().get(windows().size() - 1);
        // On a root 640 px high: from y 480 up by 320 to 160, at half the width.
        return drag(root.getWidth() / 2f, root.getHeight() * 0.75f, -root.getHeight() * 0.5f);
    }

    private static void touch(View root, long down, int action, float x, float y) {
        // Each event carries the gesture's down time and the current uptime, and is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Types text into the shown text field with that id name (NAME or NAME#n). */
    public Phone type(String name, String text) {
        // The cast requires a TextView. Focus is given to the field before the text is set
        // directly, with no key events.
        TextView v = (TextView) find(name);
        v.requestFocus();
        v.setText(text);
        return run(300);
    }

    /** Presses back on the top window. */
    public Phone back() {
        View root = windows().get(windows().size() - 1);
        // Sent to the top window's root, so a dialog or pop-up over the activity gets the key
        // before the activity does.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run(1000);
    }

    /** The user's answer on the system's permission dialog: every permission asked granted, or denied. */
    public Phone answer(boolean allow) {
        // Needs a request that host recorded; answering clears it, so a second answer without a
        // new request fails.
        assertTrue("no permission asked", asking != null);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // The shadow application's permissions are changed before the result is dispatched, so
            // permission checks made while handling it see the answer.
            if (allow) shadowOf(app).grantPermissions(asked[i]);
            else shadowOf(app).denyPermissions(asked[i]);
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Activity activity = asking;
        asking = null;
        // the system hands the answer back as the result of the request it started
        Intent result = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Called by reflection with the platform's who-prefix for permission requests and
        // askingCode, which routes the result to the activity's permission-result handling as the
        // platform's own dispatch does.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                ReflectionHelpers.ClassParameter.from(int.class, askingCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, result),
                ReflectionHelpers.ClassParameter.from(String.class, "permissions"));
        return run(1000);
    }

    // ---- other apps and the phone itself ----

    /** Another app puts text on the clipboard. */
    public Phone copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        return run(1000);
    }

    /** The phone's call state changes (a call rings, is taken, ends). */
    public Phone call(int state) {
        // Idle passes an empty number; any other state passes a fixed one.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(state, state == TelephonyManager.CALL_STATE_IDLE ? "" : "10086");
        return run(1000);
    }

    /** A headset or media key pressed and released: the system hands media buttons to the app's receivers. */
    public Phone key(int keyCode) {
        assertTrue("no such key", keyCode != KeyEvent.KEYCODE_UNKNOWN);
        // A down broadcast and then an up broadcast, each with its own KeyEvent; the run that
        // follows lets the receivers act.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
        return run(1000);
    }

    /** The user puts a file of this machine on the storage card, keeping its name: at its top, or in folder dir of it. */
    public Phone file(File file, String dir) throws IOException {
        // dir is relative to the card's directory, and an empty dir means the card itself; a file
        // of the same name there is replaced.
        File to = new File(Environment.getExternalStorageDirectory(), dir);
        to.mkdirs();
        Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return this;
    }

    /** The notifications the app shows, by their ids. */
    public Map<Integer, Notification> notifications() {
        // LinkedHashMap keeps the manager's order; two notifications with the same id keep only
        // the later in the map.
        Map<Integer, Notification> out = new LinkedHashMap<>();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) out.put(n.getId(), n.getNotification());
        return out;
    }

    /** A notification's view as the notification shade draws it (null: a plain one, shown by its title and text). */
    public View notificationView(Notification n) {
        // The RemoteViews are inflated into a new FrameLayout on each call, so the view returned
        // is new and never attached.
        return n.contentView == null ? null : n.contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Taps a view with that id name in a notification the app shows (its PendingIntent goes out as the
     * shade sends it), or the notification itself whose id is that name's (or that number): its content intent.
     */
    public Phone notification(String idName) throws PendingIntent.CanceledException {
        // getIdentifier gives 0 for an unknown name; then the first loop finds no button and only
        // a numeric match in the second loop can succeed.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (Map.Entry<Integer, Notification> n : notifications().entrySet()) {
            View v = notificationView(n.getValue());
            View button = v == null || id == 0 ? null : v.findViewById(id);
            if (button != null) {
                // performClick returns false when the view has no click listener, which fails the
                // step.
                assertTrue(button.performClick());
                return run(1000);
            }
        }
        for (Map.Entry<Integer, Notification> n : notifications().entrySet()) {
            // Compares the notification id with the resource id, or its decimal text with the
            // name, so notification:7 sends the content intent of the notification with id 7.
            if (n.getKey() == id || String.valueOf(n.getKey()).equals(idName)) {
                n.getValue().contentIntent.send();
                return run(1000);
            }
        }
        throw new AssertionError("no notification shows " + idName);
    }

    // ---- the system ----

    /** Lets ms pass on the main looper (by 50 ms, the app's other threads working between), playing the system's part. */
    public Phone run(long ms) {
        // ms is taken in 50 ms slices, rounding up: run(120) idles three times, 150 ms in all, and
        // run(0) does nothing.
        for (long t = 0; t < ms; t += 50) {
            try {
                // The 5 ms of real sleep gives the app's other threads time to work between
                // slices.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // New toasts are copied right after each slice, before host runs, so a reused toast's
            // text is taken as it was when shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            readToasts();
            host();
        }
        return this;
    }

    /** A long time passes at once, as for a phone left alone: what falls due meanwhile runs, then 1 s more. */
    public Phone pass(Duration time) {
        // idleFor runs everything due within that time at once, without host between; the run
        // after lets host act on what it started or finished.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return run(1000);
    }

    /** Runs on until the condition holds, at most 30 s of real time; tells whether it holds. */
    public boolean until(BooleanSupplier condition) {
        // the condition is asked once a step: it may read what is new (toasts())
        for (long end = System.currentTimeMillis() + WAIT_MS; !condition.getAsBoolean(); run(50)) {
            if (System.currentTimeMillis() >= end) return false;
        }
        return true;
    }

    /** Runs on until the condition holds, failing (with the screen's texts) after 30 s of real time. */
    public Phone waitFor(String what, BooleanSupplier condition) {
        // The failure message lists texts() as they were when the wait gave up.
        assertTrue("timed out waiting for " + what + "; screen: " + texts(), until(condition));
        return this;
    }

    /** Runs on until the text shows. */
    public Phone waitFor(String text) {
        // Matches a whole text entry, not a part of one.
        return waitFor(text, () -> texts().contains(text));
    }

    /** What the system does between frames: starts the activities and services asked for, ends finished ones, draws. */
    private void host() {
        // services first: one started with a new page (the reading's) is created before the page's slow start ends
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        // The for-result list is read through the instrumentation shadow by reflection. Each entry
        // also pops the application's plain started list so the two lists stay level.
        Object instrumentation = shadowOf(InstrumentationRegistry.getInstrumentation());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult")) != null) {
            shadowOf(app).getNextStartedActivity();
            started.add(0, next); // the last started comes first
        }
        for (ShadowActivity.IntentForResult s : started) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) {
                // the system's dialog shows over the asking activity until the user answers
                asking = top();
                askingCode = s.requestCode;
                asked = s.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            } else {
                open(s.intent, s.requestCode);
            }
        }
        // Stopped services are matched by class name; one never started here is ignored.
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = service.getComponent() == null ? null
                    : services.remove(service.getComponent().getClassName());
            if (c != null) destroy(c);
        }
        // destroy always returns its controller, so an entry is removed exactly when the service
        // stopped itself, and it is destroyed first.
        services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && destroy(c) != null);
        // Walked from the top down so removing index i leaves the lower indexes unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
            int code = requestCodes.remove(i);
            if (asking == a) asking = null;
            // When the top goes, the one below gets its result if it started it with a code of 0
            // or more, then restarts and resumes; a code of −1 gives no result.
            if (wasTop && i > 0) {
                if (code >= 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(code,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                stack.get(i - 1).restart().resume();
            }
        }
        draw();
    }

    /** A frame: the windows on screen are drawn (drawing runs the scrollers, a pager turning to a tab). */
    private void draw() {
        for (View root : windows()) {
            // A window with no size cannot back a bitmap, so it is skipped.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            // Windows of different sizes drawn one after another each reallocate the frame.
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** A service the app started (of any of its processes: they all run in this JVM) is created once and given the intent. */
    private void startService(Intent intent) {
        // An intent that no service of the manifest resolves to is printed and dropped.
        ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
        if (ri == null) {
            System.out.println("  no service for " + intent);
            return;
        }
        ServiceController<? extends Service> c = services.get(ri.serviceInfo.name);
        try {
            if (c == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(ri.serviceInfo.name);
                // create runs onCreate once; later starts of the same class reuse the controller
                // and only get a new startCommand.
                services.put(ri.serviceInfo.name, c = Robolectric.buildService(cls, intent).create());
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        c.withIntent(intent).startCommand(0, services.size());
    }

    /** The system destroys a service: the foreground notification it still has goes with it. */
    private ServiceController<? extends Service> destroy(ServiceController<? extends Service> c) {
        c.destroy();
        ShadowService s = shadowOf(c.get());
        // A service destroyed while still in the foreground would leave its notification in the
        // shadow manager, so it is cancelled here.
        if (s.isLastForegroundNotificationAttached()) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(s.getLastForegroundNotificationId());
        }
        return c;
    }

    /** The running service of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> c = services.get(type.getName());
        // Looked up by the binary class name, the name the service's resolution used when it was
        // stored.
        return c == null ? null : (T) c.get();
    }

    /** Opens the activity the intent resolves to, as the system does for a started intent. */
    public Phone open(Intent intent) {
        open(intent, -1);
        return this;
    }

    /** Opens an activity of the app with those extras (or none). */
    public Phone open(Class<? extends Activity> type, Intent extras) {
        // A given extras intent is changed in place: its class is set to type.
        open((extras == null ? new Intent() : extras).setClass(app, type));
        return run(1000);
    }

    private void open(Intent intent, int requestCode) {
        // An intent that resolves to nothing or to another package is kept in outside instead of
        // opened.
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("  outside the app: " + intent);
            outside.add(intent);
            return;
        }
        ActivityInfo info = ri.activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        // Single-task, single-top and CLEAR_TOP all bring an open instance of the class forward,
        // wherever it is in the stack. The ones above it are finished and hosted one by one, then
        // it gets onNewIntent between pause and resume.
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        for (int i = stack.size() - 1; single && i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(info.name)) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    // host runs after each finish so the finished top is popped before the next
                    // one is finished.
                    host();
                }
                stack.get(i).pause().newIntent(intent).resume();
                return;
            }
        }
        // The one below is paused before the new one is created and stopped only after the new one
        // is visible.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> c;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            // Recorded even when the activity then finishes in onCreate.
            opened.add(info.name);
            c = Robolectric.buildActivity(cls, intent).create();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (c.get().isFinishing()) {
            // finished in onCreate: the system destroys it without showing it, after what it posted; its result goes back
            shadowOf(Looper.getMainLooper()).idle();
            c.destroy();
            if (below != null && requestCode >= 0) {
                shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            }
            if (below != null) below.resume();
            return;
        }
        stack.add(c);
        requestCodes.add(requestCode);
        c.start().postCreate(null).resume().visible().topActivityResumed(true);
        // One below that finished while the new one started is not stopped here; host destroys it.
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The activity on top, checked to be of that class. */
    public <T extends Activity> T top(Class<T> type) {
        assertTrue("on top: " + top(), type.isInstance(top()));
        return type.cast(top());
    }

    // ---- the screen ----

    /**
     * Root views of the windows on screen, bottom first: the top activity and what shows above it (the
     * windows of the activities below, their dialogs and pop-ups too, are hidden as the system hides them).
     */
    public List<View> windows() {
        List<View> list = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            // A window's token ties a dialog or pop-up to the activity window it was added for.
            Object token = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
            boolean covered = false;
            // Every activity except the top is checked. A root that is one of their decor views,
            // or whose token is one of their window tokens, counts as hidden.
            for (int i = 0; i < stack.size() - 1; i++) {
                View decor = stack.get(i).get().getWindow().getDecorView();
                covered |= decor == root || token != null && (token == decor.getWindowToken()
                        || token == stack.get(i).get().getWindow().getAttributes().token);
            }
            // Windows tied to no activity below, such as the top activity's dialogs, are kept, in
            // the window manager's order.
            if (!covered && root.isShown()) list.add(root);
        }
        return list;
    }

    /** The shown views that match, in the top window that has one. */
    public List<View> all(Predicate<View> match) {
        List<View> ws = windows();
        List<View> found = new ArrayList<>();
        // Windows are searched from the top down and the search stops at the first window with any
        // match, so matches in lower windows are never returned.
        for (int i = ws.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(ws.get(i), match, found);
        }
        return found;
    }

    /** The shown views with that id name, in the top window that has one. */
    public List<View> all(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // An unknown id name gives 0 and then matches nothing, rather than every view whose id is
        // 0.
        return all(v -> id != 0 && v.getId() == id);
    }

    /** The n-th shown view with that id name (NAME or NAME#n, from 0), in the top window that has one. */
    public View find(String name) {
        // NAME#2 gives the third match, in tree order, within that window.
        String[] idAndIndex = name.split("#");
        List<View> found = all(idAndIndex[0]);
        int n = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0;
        assertTrue("no view shown with id " + name + " on " + texts(), found.size() > n);
        return found.get(n);
    }

    /** Whether a view with that id name is shown. */
    public boolean shown(String idName) {
        return !all(idName).isEmpty();
    }

    /** The shown text view with exactly that text, in the top window that has one. */
    public View text(String text) {
        List<View> found = all(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertTrue("no text " + text + " on " + texts(), !found.isEmpty());
        return found.get(0);
    }

    /** The view with that id name in the nearest ancestor of v that holds one (a list row's button). */
    public View near(View v, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // Starts at v itself and then climbs. findViewById searches each ancestor's whole subtree,
        // so the nearest ancestor holding such a view decides which one is returned.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no " + idName + " near " + v);
    }

    private static void collect(View v, Predicate<View> match, List<View> found) {
        // A view that is not shown or has no visible area is skipped together with its whole
        // subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    /** The shown texts of every window (an empty field's hint), bottom first. */
    public List<String> texts() {
        return texts(false);
    }

    /** The same; with ids, each followed by the id name of its view (or of the clickable view holding it). */
    private List<String> texts(boolean ids) {
        List<String> out = new ArrayList<>();
        for (View root : windows()) texts(root, out, ids);
        return out;
    }

    /** An id from resources (with a package byte), not one the code sets. */
    private static boolean resourceId(View v) {
        // Resource ids carry the package in their top 8 bits; ids from View.generateViewId stay
        // below that, so the shift gives 0.
        return v.getId() != View.NO_ID && v.getId() >>> 24 != 0;
    }

    private static void texts(View root, List<String> out, boolean ids) {
        List<View> views = new ArrayList<>();
        // With ids, clickable views with resource ids are collected besides text views, so a
        // button made only of an image still appears.
        collect(root, v -> v instanceof TextView || ids && v.isClickable() && resourceId(v), views);
        for (View v : views) {
            if (!(v instanceof TextView)) {
                // a button without words: its id name and its state
                List<View> words = new ArrayList<>();
                collect(v, w -> w instanceof TextView && ((TextView) w).length() > 0, words);
                // Only a clickable view with no non-empty text inside is listed, as [id name] plus
                // its states; one holding words is shown by those words.
                if (words.isEmpty()) out.add("[" + v.getResources().getResourceEntryName(v.getId()) + "]"
                        + (v.isSelected() ? " selected" : "") + (v.isActivated() ? " activated" : "")
                        + (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked() ? " checked" : "")
                        + (v.isEnabled() ? "" : " off"));
                continue;
            }
            CharSequence t = ((TextView) v).getText();
            // An empty field shows its hint; a null or empty hint adds nothing.
            if (t.length() == 0) t = ((TextView) v).getHint();
            View target = v;
            // Climbs from the text to the first view that has a resource id or is clickable,
            // stopping at the root, and names that view.
            while (ids && !resourceId(target) && target.getParent() instanceof View && !target.isClickable()) {
                target = (View) target.getParent();
            }
            String id = ids && resourceId(target) ? "   [" + v.getResources().getResourceEntryName(target.getId()) + "]" : "";
            if (t != null && t.length() > 0) out.add(t + id);
        }
    }

    /** The texts of a notification's or a toast's view (never attached) and the id names of its buttons, as the shade shows them. */
    private static void notificationTexts(View v, List<String> out) {
        // Visibility is read from each view itself, since a view never attached does not report
        // itself shown.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v.hasOnClickListeners() && resourceId(v)) out.add("[" + v.getResources().getResourceEntryName(v.getId()) + "]");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            notificationTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts of the toasts shown since the last call (the app reuses one toast: each show is read). */
    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        readToasts();
        // Moves toastsRead to the end, so each text is returned once by toasts.
        for (; toastsRead < toastTexts.size(); toastsRead++) out.add(toastTexts.get(toastsRead));
        return out;
    }

    /** The text of the last toast shown, or null. */
    public String lastToast() {
        readToasts();
        return toastTexts.isEmpty() ? null : toastTexts.get(toastTexts.size() - 1);
    }

    private void readToasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Robolectric's list grows with each show, the same Toast shown again included, so every
        // show adds one text.
        for (; toastsShown < toasts.size(); toastsShown++) toastTexts.add(toastText(toasts.get(toastsShown)));
    }

    private static String toastText(Toast toast) {
        // A text held by the toast's shadow is used. Without one, the texts of the toast's view
        // are joined with spaces; with neither text nor view, the result is "null".
        Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
        if (text != null || toast.getView() == null) return String.valueOf(text);
        List<String> texts = new ArrayList<>();
        notificationTexts(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /** Prints the screen's texts, the new toasts, the permission dialog and the notifications, and saves its picture in -Dshots. */
    public Phone show(String step) throws IOException {
        System.out.println("== " + step + ": " + (top() == null ? "-" : top().getClass().getName()));
        for (String t : texts(true)) System.out.println("  " + t);
        readToasts();
        // show's own cursor, so printing leaves what toasts returns unchanged.
        for (; toastsSeen < toastTexts.size(); toastsSeen++) System.out.println("  toast: " + toastTexts.get(toastsSeen));
        if (asking != null) System.out.println("  permission dialog: " + String.join(", ", asked) + "   [allow / deny]");
        for (Map.Entry<Integer, Notification> n : notifications().entrySet()) {
            View v = notificationView(n.getValue());
            List<String> texts = new ArrayList<>();
            if (v != null) {
                notificationTexts(v, texts);
            } else {
                texts.add(String.valueOf(n.getValue().extras.getCharSequence(Notification.EXTRA_TITLE)));
                texts.add(String.valueOf(n.getValue().extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
            System.out.println("  notification " + n.getKey() + ": " + texts);
        }
        String dir = System.getProperty("shots");
        List<View> ws = windows();
        // A picture is saved only when the shots system property names a folder and some window is
        // shown.
        if (dir == null || ws.isEmpty()) return this;
        // The bottom window sets the picture's size; each window is drawn at its place on screen
        // over white.
        View screen = ws.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View w : ws) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        new File(dir).mkdirs();
        // Shot 3 of step tap:"OK" gives 03-tap__OK_.png: every character outside letters, digits
        // and _ . = - becomes _, and %.40s keeps at most 40 characters.
        File file = new File(dir, String.format("%02d-%.40s.png", shot++, step.replaceAll("[^A-Za-z0-9_.=-]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
        return this;
    }
}
