package com.iflytek.readassistant.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.stubserver.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the phone does around the app in these tests: starts it from the launcher, starts the
 * activities and services it asks for, ends finished ones, lets time pass, and taps shown views.
 */
final class Phone {
    static ReplacementServer server;
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Time passes as on a phone, also while the main looper works (a scroller re-posting itself). */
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

    /** Starts the replacement server on this machine and points the app at it. */
    static void startServer() throws Exception {
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(0);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
    }

    static void stopServer() {
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    /** Starts the app from the launcher and leaves its user guide, as on a first start. */
    Phone launch() throws InterruptedException {
        if (System.getProperty("log") != null) {
            Logger.setDebugging(true);
            try {
                ShadowLog.stream = new java.io.PrintStream(new java.io.FileOutputStream(System.getProperty("log"), true), false, "UTF-8");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // frames come as time passes, so an animation started on each layout pass does not hold idle()
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clock.start();
        bindable(new Intent("com.iflytek.readassistant.lazyreader.download.handler_service").setPackage(app.getPackageName()));
        run(2000);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(3000);
        tap("btn_skip_userguide");
        return this;
    }

    /** Binding that intent reaches the service the manifest declares for it, created as the system does. */
    @SuppressWarnings("unchecked")
    private void bindable(Intent intent) {
        ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
        assertTrue("no service for " + intent, ri != null);
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(ri.serviceInfo.name);
            ServiceController<? extends Service> c = Robolectric.buildService(type, intent).create();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name), c.get().onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Types text into a new article (我的听单 > 添加文章 > edit part) and taps a button of the edit page
     * (edttext_edit_play_btn 立即朗读, edttext_edit_add_btn 加入列表).
     */
    void typeArticle(String text, String button) throws InterruptedException {
        tap(find("tab_text", 2));
        // 添加文章 ends the list: scroll down to it
        List<View> lists = new ArrayList<>();
        for (View w : windows()) collect(w, v -> v instanceof android.widget.AbsListView, lists);
        for (View l : lists) ((android.widget.AbsListView) l).setSelection(((android.widget.AbsListView) l).getCount() - 1);
        run(200);
        tap(text("添加文章"));
        tap("add_article_edit_part");
        runUntil(10000, () -> shown("edttext_edit_article_content"));
        ((EditText) find("edttext_edit_article_content", 0)).setText(text);
        tap(button);
    }

    /** A text of count times the same two sentences, ending in a number new to each call (a new article). */
    static String newText(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) text.append("今天天气很好。我们去公园散步吧。");
        return text.append("第").append(System.nanoTime() % 100000000).append("篇。").toString();
    }

    void close() {
        clock.interrupt();
    }

    /** Lets ms pass as on a phone: the main looper runs what falls due as time goes, the phone starts and ends components. */
    void run(long ms) throws InterruptedException {
        long end = System.nanoTime() + ms * 1000000;
        long last = System.nanoTime();
        while (last < end) {
            Thread.sleep(2);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
            host();
        }
    }

    /** Runs until the condition holds, at most ms. */
    boolean runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            run(50);
        }
        return done.getAsBoolean();
    }

    private void host() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent);
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
        for (Activity a : activities()) {
            while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
                open(intent);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
            if (wasTop && i > 0) {
                stack.get(i - 1).restart().resume();
            }
        }
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(type).get()).isStoppedBySelf()) {
                services.remove(type).destroy();
            }
        }
    }

    private List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) list.add(c.get());
        return list;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
        if (ri == null) return; // no such service on this phone (a bind to one of another part)
        ComponentName component = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            ServiceController<? extends Service> c = services.get(type);
            if (c == null) {
                c = Robolectric.buildService(type, intent).create();
                services.put(type, c);
            }
            c.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> c = services.get(type);
        return c == null ? null : (T) c.get();
    }

    void open(Intent intent) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        assertTrue("no activity for " + intent, ri != null);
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
        if (below != null) below.pause();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (below != null) below.stop();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the first shown view with that id name in the top window that has one. */
    void tap(String name) throws InterruptedException {
        tap(find(name, 0));
    }

    /** Touches the middle of the view, down and up, as a finger does. */
    void tap(View v) throws InterruptedException {
        tap(v, 0.5f);
    }

    /** Touches the view at x (0 its left edge, 1 its right edge) in its middle height. */
    void tap(View v, float x) throws InterruptedException {
        Rect r = new Rect();
        assertTrue("not shown: " + v, v.getGlobalVisibleRect(r));
        View root = v.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, action, r.left + x * (r.width() - 1) - at[0], r.exactCenterY() - at[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        run(100);
    }

    /** Whether a view with that id name is shown (a page that opens shows its views with a next frame). */
    boolean shown(String name) {
        try {
            find(name, 0);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The n-th shown view with that id name, in the top window that has one. */
    View find(String name, int n) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0 && id != 0; i--) {
            List<View> found = new ArrayList<>();
            collect(ws.get(i), v -> v.getId() == id, found);
            if (found.size() > n) return found.get(n);
        }
        throw new AssertionError("no view shown with id " + name + " #" + n);
    }

    /** The shown text view with exactly that text, in the top window that has one. */
    View text(String text) {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(ws.get(i), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("no text shown: " + text + " in " + texts());
    }

    /** The coloured parts (ForegroundColorSpan) of the shown texts. */
    List<String> spans() {
        List<View> found = new ArrayList<>();
        for (View w : windows()) collect(w, v -> v instanceof TextView && ((TextView) v).getText() instanceof Spanned, found);
        List<String> out = new ArrayList<>();
        for (View v : found) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            }
        }
        return out;
    }

    /** The view with that id name in the nearest ancestor of v that holds one (a list row's button). */
    View near(View v, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no " + idName + " near " + v);
    }

    /** The view of the notification a service shows in the foreground, as the notification shade draws it. */
    View notification(Class<? extends Service> type) {
        Notification n = shadowOf(service(type)).getLastForegroundNotification();
        return n.contentView.apply(app, new FrameLayout(app));
    }

    /** Taps a button of a notification view: its PendingIntent goes out as the shade sends it. */
    void click(View notification, String idName) throws InterruptedException {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        assertTrue(notification.findViewById(id).performClick());
        run(300);
    }

    /** The text of the view with that id name under root. */
    String text(View root, String idName) {
        return ((TextView) root.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())))
                .getText().toString();
    }

    /** The texts shown in every window. */
    List<String> texts() {
        List<View> found = new ArrayList<>();
        for (View w : windows()) collect(w, v -> v instanceof TextView, found);
        List<String> out = new ArrayList<>();
        for (View v : found) out.add(((TextView) v).getText().toString());
        return out;
    }

    private interface Filter {
        boolean test(View v);
    }

    private static void collect(View v, Filter filter, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (filter.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), filter, found);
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

    /** Presses back on the top window. */
    void back() throws InterruptedException {
        View root = windows().get(windows().size() - 1);
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        run(500);
    }
}
