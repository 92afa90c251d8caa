package com.iflytek.readassistant.document;

import static org.junit.Assert.assertNotNull;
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
import android.widget.Toast;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Uses the app as a user does: the Application from the manifest, the launcher flow, the activities
 * the app starts (with their results), taps on shown views, typing and back.
 */
final class AppDriver {
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    /** The replacement server on a free port, with the app's server setting pointed at it. */
    static ReplacementServer startServer() throws Exception {
        ReplacementServer server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(0);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
        return server;
    }

    static void stopServer(ReplacementServer server) {
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    /** Time passes as on a phone, also while the main looper works (a scroller re-posting itself). */
    private final Thread clock = new Thread(() -> {
        try {
            while (true) {
                Thread.sleep(10);
                SystemClock.sleep(10);
            }
        } catch (InterruptedException e) {
            // closed
        }
    });

    /** Starts the launcher flow and skips the user guide: home shows. */
    AppDriver startHome() throws Exception {
        clock.start();
        run(2000);
        // the version check ran today: its update dialog is the version check test's
        app.getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE).edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).commit();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        run(3000);
        tap("btn_skip_userguide");
        return this;
    }

    AppDriver open(Class<? extends Activity> type, Intent extras) throws Exception {
        Intent intent = extras == null ? new Intent() : extras;
        open(intent.setClass(app, type), -1);
        run(1000);
        return this;
    }

    AppDriver tap(String idName) throws Exception {
        return tap(find(idName));
    }

    /** A tap in the middle of a shown view, through its window as a finger gives it. */
    AppDriver tap(View v) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        run(1000);
        return this;
    }

    /** On the login page the app opened: registers the phone with the passport server and logs in with it. */
    AppDriver login(String phone, String password) throws Exception {
        assertTrue(top() instanceof PhoneLoginActivity);
        AccountPlatform.register(phone, password, null);
        run(500);
        type("phone_login_phone_edittext", phone).type("phone_login_password_edittext", password)
                .tap("phone_login_login_btn");
        assertTrue(await(() -> !(top() instanceof PhoneLoginActivity)));
        return this;
    }

    AppDriver type(String idName, String text) throws Exception {
        TextView v = (TextView) find(idName);
        v.requestFocus();
        v.setText(text);
        run(300);
        return this;
    }

    AppDriver back() throws Exception {
        View root = windows().get(windows().size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(1000);
        return this;
    }

    /** Runs the main looper on for ms, by 50 ms, letting the app's other threads work. */
    AppDriver run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            host();
        }
        return this;
    }

    /** Runs until the condition holds, at most 30 s of real time (a 2-core machine is slow). */
    boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            Thread.sleep(45);
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** The shown view with this id name (NAME or NAME#n, the n-th), in the top window that has one. */
    View find(String name) {
        String[] idAndIndex = name.split("#");
        int id = app.getResources().getIdentifier(idAndIndex[0], "id", app.getPackageName());
        List<View> found = shown(v -> v.getId() == id && id != 0);
        assertNotNull("no view shown with id " + name, found.isEmpty() ? null : found);
        return found.get(idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0);
    }

    /** The shown text view whose text is this, in the top window that has one. */
    View findText(String text) {
        List<View> found = shown(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no text shown: " + text + " in " + texts(), found.isEmpty() ? null : found);
        return found.get(0);
    }

    private List<View> shown(java.util.function.Predicate<View> match) {
        List<View> ws = windows();
        List<View> found = new ArrayList<>();
        for (int i = ws.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(ws.get(i), match, found);
        }
        return found;
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (match.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, found);
            }
        }
    }

    /** The texts shown in every window on screen. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            List<View> views = new ArrayList<>();
            collect(root, v -> v instanceof TextView && ((TextView) v).getText().length() > 0, views);
            views.forEach(v -> out.add(((TextView) v).getText().toString()));
        }
        return out;
    }

    String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Ends every open activity, top first, and the clock. */
    void close() throws InterruptedException {
        while (!stack.isEmpty()) {
            stack.get(stack.size() - 1).get().finish();
            host();
        }
        run(200);
        clock.interrupt();
    }

    /** What the system does between frames: starts the activities asked for, ends finished ones. */
    private void host() {
        Activity top = top();
        ShadowActivity.IntentForResult started;
        while (top != null && (started = shadowOf(top).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            open(started.intent, started.requestCode);
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent, -1);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
            int code = codes.remove(i);
            if (wasTop && i > 0) {
                if (code >= 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(code,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                stack.get(i - 1).restart().resume();
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, ri);
        ActivityInfo info = ri.activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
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
        if (below != null) {
            below.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            codes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (below != null) {
            below.stop();
        }
    }

    /** Root views of the windows on screen, bottom first: the top activity and what shows above it. */
    private List<View> windows() {
        List<View> list = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            boolean covered = false;
            for (int i = 0; i < stack.size() - 1; i++) {
                covered |= stack.get(i).get().getWindow().getDecorView() == root;
            }
            if (!covered && root.isShown()) {
                list.add(root);
            }
        }
        return list;
    }
}
