package com.iflytek.readassistant.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.library.core.util.env.AppEnvironment;
import com.iflytek.readassistant.AppInitializer;
import com.iflytek.readassistant.ui.main.home.guide.UserGuideHelper;
import com.iflytek.stubserver.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A phone for the home jobs' tests: the replacement server, the app started from its launcher,
 * activities the app starts opened and finished ones closed, taps on shown views, the screen's texts.
 */
final class Phone {
    final Application app = RuntimeEnvironment.getApplication();
    ReplacementServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Thread clock;

    /** Starts the server (data folder stubs/server-data) and points the app at it. */
    Phone() throws Exception {
        freshInstall();
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(0);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
        // time passes as on a phone, also while the main looper works
        clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(10);
                    SystemClock.sleep(10);
                }
            } catch (InterruptedException e) {
                // over
            }
        });
        clock.start();
    }

    /** The server comes back on its port (it had been stopped), with what its data files hold. */
    void restartServer(int port) throws Exception {
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(port);
    }

    void close() {
        clock.interrupt();
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
        }
        run(200);
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
        freshInstall();
        // the next test's Application starts as in a new process, initializing with its own context
        ReflectionHelpers.setStaticField(AppInitializer.class, "instance", null);
    }

    /**
     * The tests of this JVM share one process: settings kept by static stores and the guide flag
     * read once per process are read anew, as after a fresh install.
     */
    static void freshInstall() {
        AppEnvironment.init(RuntimeEnvironment.getApplication());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SettingsStore.class, "STORES")).clear();
        ReflectionHelpers.setStaticField(UserGuideHelper.class, "initialized", false);
    }

    /** The launcher activity opens (after the app's low-priority start steps), then 3 s pass. */
    Phone launch() {
        run(2000);
        // the version check ran today: its update dialog is the version check test's
        app.getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE).edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).commit();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(3000);
        return this;
    }

    /** Runs the main looper on for ms, by 50 ms, letting the app's other threads work. */
    void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            host();
        }
    }

    /** Runs on until the condition holds (at most 30 s of real time: a 2-core machine is slow). */
    void until(String what, Supplier<Boolean> condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.get(); ) {
            run(50);
        }
        assertTrue(what + "; screen: " + texts(), condition.get());
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the activities asked for, ends finished ones (the system's part between frames). */
    private void host() {
        Activity top = top();
        ShadowActivity.IntentForResult started;
        while (top != null && (started = shadowOf(top).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            open(started.intent);
            top = top();
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
            if (wasTop && i > 0) {
                stack.get(i - 1).restart().resume();
            }
        }
    }

    void open(Intent intent) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        assertTrue("no activity for " + intent, ri != null);
        ActivityInfo info = ri.activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        for (int i = stack.size() - 1; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i >= 0; i--) {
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
        if (below != null) {
            below.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (below != null) {
            below.stop();
        }
    }

    /** A finger's tap in the middle of the view. */
    void tap(View v) {
        assertTrue("not shown: " + v, v.isShown());
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        touch(root, MotionEvent.ACTION_DOWN, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
        touch(root, MotionEvent.ACTION_UP, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
        run(500);
    }

    /** Taps the first shown view with that id name. */
    void tap(String idName) {
        tap(find(idName).get(0));
    }

    /** A finger's drag from (x, y) by dy on the top window, in steps; it rests before lifting (no fling). */
    void drag(float x, float y, float dy) {
        View root = windows().get(windows().size() - 1);
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            run(20);
            touch(root, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
        }
        run(200);
        touch(root, down, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(root, down, MotionEvent.ACTION_UP, x, y + dy);
        run(500);
    }

    void back() {
        View root = windows().get(windows().size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(500);
    }

    private static void touch(View root, int action, float x, float y) {
        touch(root, SystemClock.uptimeMillis(), action, x, y);
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The shown views with that id name, in the top window that has one. */
    List<View> find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0 && found.isEmpty(); i--) {
            shown(ws.get(i), v -> v.getId() == id, found);
        }
        return found;
    }

    /** The shown text view with that text. */
    View text(String text) {
        List<View> found = new ArrayList<>();
        for (View w : windows()) {
            shown(w, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        }
        assertTrue("no text " + text + " on " + texts(), !found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void shown(View v, java.util.function.Predicate<View> test, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), test, found);
            }
        }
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

    /** The texts shown on screen. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) {
            out.addAll(texts(w));
        }
        return out;
    }

    /** The texts shown in the view. */
    List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        shown(root, v -> v instanceof TextView && ((TextView) v).getText().length() > 0, views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }
}
