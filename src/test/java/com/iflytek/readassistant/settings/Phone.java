package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.stubserver.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * The phone for this area's tests: starts the app as its launcher does, starts the activities the app
 * asks for, finishes the finished ones, and taps shown views by id name or text.
 */
final class Phone {
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** the replacement server, when asked for */
    ReplacementServer server;
    /** intents for other apps (installer, browser...) */
    final List<Intent> outside = new ArrayList<>();
    /** the services running, by class name */
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** how the user answers the system's permission requests */
    boolean grant = true;
    /** time passes as on a phone, also while the main looper works (a scroller re-posting itself) */
    private final Thread clock = new Thread(() -> {
        try {
            while (true) {
                Thread.sleep(10);
                SystemClock.sleep(10);
            }
        } catch (InterruptedException e) {
            // the test is over
        }
    });

    /** The phone, with the replacement server running and the app pointed at it when asked. */
    Phone(boolean withServer) throws Exception {
        if (withServer) {
            server = new ReplacementServer(new File("stubs/server-data"), null);
            server.start(0);
            System.setProperty(ServerRedirect.PROPERTY, server.url());
        }
        clock.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // bindService creates and binds the service the manifest names, as the system does
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** Starts the app from its launcher entry and skips the first-run guide: home shows. */
    Phone start() throws InterruptedException {
        run(2000);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        run(3000);
        tap("btn_skip_userguide");
        return this;
    }

    /** Stops the clock; call at the end of each test. */
    void close() {
        clock.interrupt();
        if (server != null) {
            server.stop();
            System.clearProperty(ServerRedirect.PROPERTY);
        }
        System.clearProperty("robolectric.bindRealServices");
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper on for ms, letting other threads work, and plays the system's part. */
    void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            host();
        }
    }

    /** Runs on until the condition holds, at most 30 s (work on the app's own threads takes real time). */
    void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            Thread.sleep(20);
            run(50);
        }
    }

    /** Runs on until the text shows (at most 30 s of real time). */
    void waitFor(String text) throws InterruptedException {
        until(() -> texts().contains(text));
    }

    /** Taps the first shown view with that id name, or (no such id) the first shown text equal to it. */
    View tap(String idOrText) throws InterruptedException {
        View v = find(idOrText);
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        touch(root, MotionEvent.ACTION_DOWN, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
        touch(root, MotionEvent.ACTION_UP, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
        run(1000);
        return v;
    }

    /** Types text into the shown text field with that id name. */
    void type(String id, String text) throws InterruptedException {
        TextView v = (TextView) find(id);
        v.requestFocus();
        v.setText(text);
        run(300);
    }

    void back() throws InterruptedException {
        View root = windows().get(windows().size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(1000);
    }

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The first shown view with that id name or text, in the top window that has one. */
    View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            findShown(ws.get(i), id, idOrText, found);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("nothing shown as " + idOrText + " in " + texts());
    }

    private static void findShown(View v, int id, String text, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findShown(((ViewGroup) v).getChildAt(i), id, text, found);
        }
    }

    /** What the system does between frames: starts the activities asked for, ends finished ones. */
    private void host() {
        Activity top = top();
        ShadowActivity.IntentForResult started;
        while (top != null && (started = shadowOf(top).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                answerPermissions(top(), started.requestCode, started.intent);
            } else {
                open(started.intent, started.requestCode);
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent, -1);
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            assertTrue("no service for " + intent, ri != null);
            ServiceController<? extends Service> c = services.get(ri.serviceInfo.name);
            if (c == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(ri.serviceInfo.name);
                    c = Robolectric.buildService(cls, intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(ri.serviceInfo.name, c);
            }
            c.withIntent(intent).startCommand(0, ++startId);
        }
        for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                services.remove(e.getKey()).destroy();
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
            int code = requestCodes.remove(i);
            if (wasTop && i > 0) {
                if (code >= 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(code,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                stack.get(i - 1).restart().resume();
            }
        }
    }

    /** The system's permission dialog: the user answers as {@link #grant} says. */
    private void answerPermissions(Activity activity, int requestCode, Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                shadowOf(app).denyPermissions(names[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(requestCode, names, results);
    }

    /** Starts the activity the intent resolves to, as the system would. */
    void open(Intent intent, int requestCode) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            outside.add(intent);
            return;
        }
        ActivityInfo info = ri.activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        for (int i = stack.size() - 1; single && i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(info.name)) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    host();
                }
                stack.get(i).pause().newIntent(intent).resume();
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (below != null) below.stop();
    }

    /** Root views of the windows on screen, bottom first: the top activity and what shows above it. */
    List<View> windows() {
        List<View> list = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            boolean covered = false;
            for (int i = 0; i < stack.size() - 1; i++) {
                covered |= stack.get(i).get().getWindow().getDecorView() == root;
            }
            if (!covered && root.isShown()) list.add(root);
        }
        return list;
    }

    /** The texts shown in every window. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
