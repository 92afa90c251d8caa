package com.iflytek.readassistant.novel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.Toast;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Plays the user on the app under Robolectric, against an in-process replacement server: opens
 * the launcher (or an activity from an intent), starts what the app starts, taps views by id
 * name and reads the texts on screen. Call {@link #startServer()} / {@link #stopServer()} around
 * a test class.
 */
public final class Phone {
    public static ReplacementServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Bitmap frame;

    public Phone() {
        // a phone's storage card is there (Robolectric's starts removed)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the download service binds its handler service (declared in the manifest), as on a phone
        Intent bind = new Intent("com.iflytek.readassistant.lazyreader.download.handler_service").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(bind, 0);
        try {
            Service handler = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), handler.onBind(bind));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void startServer() throws Exception {
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(0);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
    }

    public static void stopServer() {
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    /** The names of the user actions the server was sent (all users), in order. */
    public static List<String> uploadedActions() {
        List<String> names = new ArrayList<>();
        JSONObject all = server.store().map("userActions");
        for (Iterator<String> users = all.keys(); users.hasNext(); ) {
            JSONArray actions = all.optJSONArray(users.next());
            for (int i = 0; i < actions.length(); i++) {
                names.add(actions.optJSONObject(i).optString("action"));
            }
        }
        return names;
    }

    /** Starts the app from its launcher and skips the first-run guide: home is on top. */
    public Phone launch() throws InterruptedException {
        run(2000);
        // the version check ran today: its update dialog is the version check test's
        app.getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE).edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).commit();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(3000);
        return tap("btn_skip_userguide");
    }

    /** Opens the activity an intent names, as the system does. */
    public Phone open(Intent intent) throws InterruptedException {
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        if (top() != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        run(500);
        return this;
    }

    /** Taps the n-th shown view with that id name (NAME or NAME#n) in the top window that has one. */
    public Phone tap(String name) throws InterruptedException {
        return tap(find(name));
    }

    /** Taps the first shown text view with that text, in the top window that has one. */
    public Phone tapText(String text) throws InterruptedException {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            findText(ws.get(i), text, found);
            if (!found.isEmpty()) {
                return tap(found.get(0));
            }
        }
        throw new AssertionError("no text " + text + " on " + texts());
    }

    private Phone tap(View v) throws InterruptedException {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        touch(root, MotionEvent.ACTION_DOWN, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
        touch(root, MotionEvent.ACTION_UP, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
        run(1000);
        return this;
    }

    public Phone type(String name, String text) throws InterruptedException {
        TextView v = (TextView) find(name);
        v.requestFocus();
        v.setText(text);
        run(300);
        return this;
    }

    /**
     * Runs the main looper for ms, by 50 ms, letting the request threads work between steps; time
     * passes as on a phone also while the looper works (a scroller re-posting itself).
     */
    public Phone run(long ms) throws InterruptedException {
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(10);
                    SystemClock.sleep(10);
                }
            } catch (InterruptedException e) {
                // the step is over
            }
        });
        clock.start();
        try {
            for (long t = 0; t < ms; t += 50) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                host();
            }
        } finally {
            clock.interrupt();
            clock.join();
        }
        return this;
    }

    /** Runs until the texts on screen hold text, for at most 10 s, and fails if they never do. */
    public Phone waitFor(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !texts().contains(text) && System.currentTimeMillis() < end; ) {
            run(200);
        }
        assertTrue("no text " + text + " on " + texts(), texts().contains(text));
        return this;
    }

    /** Drags a finger up over the middle of the top window, as to scroll a list on. */
    public Phone swipeUp() throws InterruptedException {
        List<View> ws = windows();
        View root = ws.get(ws.size() - 1);
        float x = root.getWidth() / 2f;
        float h = root.getHeight();
        touch(root, MotionEvent.ACTION_DOWN, x, h * 0.75f);
        for (int i = 1; i <= 10; i++) {
            touch(root, MotionEvent.ACTION_MOVE, x, h * (0.75f - i * 0.05f));
        }
        touch(root, MotionEvent.ACTION_UP, x, h * 0.25f);
        return run(1000);
    }

    /** Presses the back key on the top window. */
    public Phone back() throws InterruptedException {
        List<View> ws = windows();
        View root = ws.get(ws.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run(1000);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The texts of the shown text views (hints of empty ones) of every window on screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public List<Toast> toasts() {
        return shadowOf(app).getShownToasts();
    }

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    private View find(String name) {
        String[] idAndIndex = name.split("#");
        int id = app.getResources().getIdentifier(idAndIndex[0], "id", app.getPackageName());
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0 && id != 0; i--) {
            List<View> found = new ArrayList<>();
            findShown(ws.get(i), id, found);
            int n = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0;
            if (found.size() > n) {
                return found.get(n);
            }
        }
        throw new AssertionError("no view shown with id " + name + " on " + texts());
    }

    private static void findText(View v, String text, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findText(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    private static void findShown(View v, int id, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findShown(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /**
     * What the system does between frames: starts the activities and services asked for, ends
     * finished activities.
     */
    private void host() throws InterruptedException {
        for (View root : windows()) {
            // a frame: drawing runs the scrollers (a pager turning to a tab)
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                continue;
            }
            String name = info.serviceInfo.name;
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                    service = Robolectric.buildService(type, intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
                if (wasTop && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
            }
        }
    }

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

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The activity on top, checked to be of that class. */
    public <T extends Activity> T top(Class<T> type) {
        assertNotNull(top());
        return type.cast(top());
    }
}
