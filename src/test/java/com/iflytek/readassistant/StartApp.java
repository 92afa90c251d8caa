package com.iflytek.readassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.iflytek.readassistant.ui.main.HomeTabs;
import com.iflytek.stubserver.ReplacementServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host: starts the app as a phone does (the Application from the manifest, then the launcher
 * activity), opens the activities the app starts, and plays the steps of -Dsteps, comma separated:
 * open:CLASS[?key=value&key:i=1&key:b=true&key:l=2&key:e=ENUM_CLASS.NAME], tap:ID_NAME[#n], type:ID_NAME[#n]=TEXT, back, wait:MS
 * (#n: the n-th shown view with that id, from 0).
 * After each step it prints the visible texts of every window and saves a PNG in -Dshots.
 * With no steps it checks the home screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** what killed a thread of the app */
    static final List<Throwable> died = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** open activities, bottom first, with their starter's request code */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** services of this process the app started, by class name */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int toastsSeen;
    private int shot;

    private static ReplacementServer server;

    /** Without -Dreadassistant.server=URL the replacement server runs here, on stubs/server-data. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty(ServerRedirect.PROPERTY) == null) {
            server = new ReplacementServer(new File("stubs/server-data"), null);
            server.start(0);
            System.setProperty(ServerRedirect.PROPERTY, server.url());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            System.clearProperty(ServerRedirect.PROPERTY);
            server.stop();
            server = null;
        }
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("log") != null) {
            ShadowLog.getLogs().forEach(l -> System.out.println(l.tag + ": " + l.msg));
            ShadowLog.stream = System.out;
        }
        Thread clock = startClock();
        try {
            start(System.getProperty("steps", ""));
        } finally {
            clock.interrupt();
        }
        assertTrue("threads died: " + died, died.isEmpty());
    }

    /** Time passes as on a phone, also while the main looper works (a scroller re-posting itself). */
    static Thread startClock() {
        died.clear();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            died.add(e);
            if (handler != null) handler.uncaughtException(t, e);
        });
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(10);
                    SystemClock.sleep(10);
                }
            } catch (InterruptedException e) {
                // the run is over
            }
        });
        clock.setDaemon(true);
        clock.start();
        return clock;
    }

    private void start(String steps) throws Exception {
        // Robolectric has created ReadAssistantApp from the manifest: onCreate built AppInitializer and ran
        // AppLoader.executeHighImpl2 (an exception there fails the run); the low-priority steps follow 2 s on
        run(2000);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, -1);
        run(3000);
        show("start");
        if (steps.isEmpty()) {
            // first run: the user guide covers home until the user skips it
            step("tap:btn_skip_userguide");
            show("tap:btn_skip_userguide");
            assertEquals("com.iflytek.readassistant.ui.main.Home", top().getClass().getName());
            List<String> texts = texts();
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList(HomeTabs.tabTitles)) && !texts.contains("跳过"));
            return;
        }
        for (String step : steps.split(",")) {
            step(step.trim());
            show(step);
        }
    }

    private void step(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("open:")) {
            String[] parts = arg.split("\\?", 2);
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
            open(intent, -1);
            run(1000);
        } else if (step.startsWith("tap:")) {
            View v = find(arg);
            Rect r = new Rect();
            v.getGlobalVisibleRect(r);
            View root = v.getRootView();
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            touch(root, MotionEvent.ACTION_DOWN, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
            touch(root, MotionEvent.ACTION_UP, r.exactCenterX() - at[0], r.exactCenterY() - at[1]);
            run(1000);
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            TextView v = (TextView) find(kv[0]);
            v.requestFocus();
            v.setText(kv[1]);
            run(300);
        } else if (step.equals("back")) {
            View root = windows().get(windows().size() - 1);
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            run(1000);
        } else if (step.startsWith("wait:")) {
            run(Long.parseLong(arg));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> enumValue(String classAndName) throws ClassNotFoundException {
        int dot = classAndName.lastIndexOf('.');
        return Enum.valueOf((Class) Class.forName(classAndName.substring(0, dot)), classAndName.substring(dot + 1));
    }

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The n-th shown view with that id name (NAME or NAME#n), in the top window that has one. */
    private View find(String name) {
        String[] idAndIndex = name.split("#");
        int id = app.getResources().getIdentifier(idAndIndex[0], "id", app.getPackageName());
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0 && id != 0; i--) {
            List<View> found = new ArrayList<>();
            findShown(ws.get(i), id, found);
            if (!found.isEmpty()) return found.get(idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0);
        }
        throw new AssertionError("no view shown with id " + name);
    }

    private static void findShown(View v, int id, List<View> found) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findShown(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** Runs the main looper on for ms (by 50 ms, letting other threads work), opening and closing activities. */
    void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            host();
        }
    }

    /** What the system does between frames: starts the activities asked for, ends finished ones. */
    private void host() {
        Object instrumentation = shadowOf(InstrumentationRegistry.getInstrumentation());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult")) != null) {
            shadowOf(app).getNextStartedActivity();
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult s : started) {
            open(s.intent, s.requestCode);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo ri = app.getPackageManager().resolveService(service, 0);
            if (ri == null || !app.getPackageName().equals(ri.serviceInfo.processName)) {
                System.out.println("  service outside this process: " + service);
                continue;
            }
            try {
                ServiceController<? extends Service> c = services.get(ri.serviceInfo.name);
                if (c == null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(ri.serviceInfo.name);
                    services.put(ri.serviceInfo.name, c = Robolectric.buildService(cls, service).create());
                }
                c.withIntent(service).startCommand(0, services.size());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(service.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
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

    void open(Intent intent, int requestCode) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("  outside the app: " + intent);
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
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> c;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            c = Robolectric.buildActivity(cls, intent).create();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (c.get().isFinishing()) {
            // finished in onCreate: the system destroys it without showing it, after what it posted
            shadowOf(Looper.getMainLooper()).idle();
            c.destroy();
            if (below != null) below.resume();
            return;
        }
        stack.add(c);
        requestCodes.add(requestCode);
        c.start().postCreate(null).resume().visible().topActivityResumed(true);
        if (below != null) {
            below.stop();
        }
    }

    /** Finishes every open activity, top first. */
    void closeAll() throws InterruptedException {
        while (top() != null) {
            top().finish();
            run(50);
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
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
            if (!covered && root.isShown()) list.add(root);
        }
        return list;
    }

    private List<String> texts() {
        return texts(false);
    }

    /** Shown texts of every window; with ids, each followed by the id name of its view (or of the clickable view holding it). */
    private List<String> texts(boolean ids) {
        List<String> out = new ArrayList<>();
        for (View root : windows()) collect(root, out, ids);
        return out;
    }

    /** An id from resources (with a package byte), not one the code sets. */
    private static boolean resourceId(View v) {
        return v.getId() != View.NO_ID && v.getId() >>> 24 != 0;
    }

    private static void collect(View v, List<String> out, boolean ids) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            View target = v;
            while (ids && !resourceId(target) && target.getParent() instanceof View && !target.isClickable()) {
                target = (View) target.getParent();
            }
            String id = resourceId(target) ? "   [" + v.getResources().getResourceEntryName(target.getId()) + "]" : "";
            if (t != null && t.length() > 0) out.add(t + (ids ? id : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, ids);
        }
    }

    /** Prints the screen's texts and new toasts, saves its picture. */
    private void show(String step) throws Exception {
        System.out.println("== " + step + ": " + (top() == null ? "-" : top().getClass().getName()));
        for (String t : texts(true)) System.out.println("  " + t);
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) collect(toast.getView(), texts, false);
            System.out.println("  toast: " + (texts.isEmpty() ? ReflectionHelpers.getField(shadowOf(toast), "text") : texts));
        }
        String dir = System.getProperty("shots");
        if (dir == null) return;
        List<View> ws = windows();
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
        File file = new File(dir, String.format("%02d-%.40s.png", shot++, step.replaceAll("[^A-Za-z0-9_.=-]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }
}
