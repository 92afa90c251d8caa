package com.iflytek.readassistant.account;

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
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.drip.passport.sdk.sns.api.WxApiHolder;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.base.system.event.SystemEventManager;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.stubserver.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A small phone for the account, share and copy-read tests: the replacement server on this
 * machine, the activities the app starts (opened, finished and given their results as the system
 * does), taps and typing on shown views, the texts of toasts.
 */
public final class AppHost {
    public static ReplacementServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;
    private final List<String> toastLog = new ArrayList<>();
    private final List<Intent> sent = new ArrayList<>();
    /** Class names of the activities opened, in order. */
    public final List<String> opened = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private boolean hostServices;

    public static void startServer() throws Exception {
        server = new ReplacementServer(new File("stubs/server-data"), null);
        server.start(0);
        System.setProperty(ServerRedirect.PROPERTY, server.url());
    }

    public static void stopServer() {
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
            // the run is over
        }
    });

    public AppHost() {
        freshData();
        clock.setDaemon(true);
        clock.start();
    }

    /**
     * As after a fresh install: nobody signed in, no anonymous id yet, no system event monitors
     * of an earlier app (the test JVM keeps the app's singletons and settings from test to test).
     */
    private static void freshData() {
        SettingsStore settings = SettingsStore.getSettings("FLYSETTING");
        for (String key : new String[] {"UserSession.PASSPORT_USER", "UserSession.CURRENT_USER", "UidCacheUtil.UID_KEY"}) {
            settings.remove(key);
        }
        ReflectionHelpers.setStaticField(UserSessionProvider.class, "session", null);
        ReflectionHelpers.setStaticField(UidCacheUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(SystemEventManager.class, "instance", null);
        ReflectionHelpers.setStaticField(WxApiHolder.class, "wxApi", null);
    }

    /** From now on, services the app starts are created and given their intents, as the system does. */
    public AppHost withServices() {
        hostServices = true;
        return this;
    }

    /** Ends the run: closes the activities and services, stops the clock, leaves fresh data. */
    public void close() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
            (i == stack.size() - 1 ? stack.get(i).pause().stop() : stack.get(i)).destroy();
        }
        stack.clear();
        clock.interrupt();
        freshData();
    }

    public Application app() {
        return app;
    }

    /** Starts the launcher activity and lets the app's delayed start-up work run. */
    public AppHost launch() throws InterruptedException {
        // the version check ran today: its update dialog is the version check test's
        app.getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE).edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).commit();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        run(2500);
        return this;
    }

    /** Opens an activity of the app as the system does for a started intent. */
    public Activity open(Intent intent) throws InterruptedException {
        if (intent.getComponent() == null || intent.getComponent().getPackageName().isEmpty()) {
            intent.setClassName(app, intent.getComponent().getClassName());
        }
        open(intent, -1);
        run(300);
        return top();
    }

    public Activity open(Class<? extends Activity> cls) throws InterruptedException {
        return open(new Intent(app, cls));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms (by 50 ms, letting other threads work), as the system hosts activities. */
    public void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            readToasts();
            host();
        }
    }

    /** Runs until the condition holds (at most 10 s). */
    public void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            run(50);
        }
    }

    /** Clicks the shown view with this id (in the top window that has one). */
    public void tap(int id) throws InterruptedException {
        View v = find(id);
        assertTrue("not clickable: " + v, v.performClick());
        run(300);
    }

    /** Clicks the shown view whose text is this (or its clickable parent). */
    public void tapText(String text) throws InterruptedException {
        View v = findText(text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        run(300);
    }

    /** The view on screen that shows this text, in the topmost window that has one. */
    public View findText(String text) {
        View v = null;
        for (View root : windows()) {
            View found = findText(root, text);
            v = found == null ? v : found;
        }
        assertNotNull("no view shows " + text, v);
        return v;
    }

    public void type(int id, String text) throws InterruptedException {
        TextView v = (TextView) find(id);
        v.requestFocus();
        v.setText(text);
        run(50);
    }

    /** The shown view with this id in the topmost window that has one. */
    public <T extends View> T find(int id) {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = findShown(ws.get(i), id);
            if (v != null) {
                @SuppressWarnings("unchecked")
                T t = (T) v;
                return t;
            }
        }
        throw new AssertionError("no view shown with id " + app.getResources().getResourceEntryName(id));
    }

    /** Texts of the toasts shown since the last call (the app reuses one toast: each show is read as it happens). */
    public List<String> toasts() {
        readToasts();
        List<String> out = new ArrayList<>(toastLog);
        toastLog.clear();
        return out;
    }

    private void readToasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
            if (text != null) {
                toastLog.add(text.toString());
            } else if (toast.getView() != null) {
                texts(toast.getView(), toastLog, false);
            }
        }
    }

    /** The intents started for other apps, since the last call. */
    public List<Intent> sent() {
        List<Intent> out = new ArrayList<>(sent);
        sent.clear();
        return out;
    }

    /** Texts shown on screen, every window from the bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            texts(root, out, true);
        }
        return out;
    }

    private void host() {
        Intent service;
        while (hostServices && (service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        Activity top = top();
        ShadowActivity.IntentForResult started;
        while (top != null && (started = shadowOf(top).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            open(started.intent, started.requestCode);
            top = top();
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

    private void startService(Intent intent) {
        ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
        if (ri == null) {
            return;
        }
        ServiceController<? extends Service> service = services.get(ri.serviceInfo.name);
        if (service == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(ri.serviceInfo.name);
                service = Robolectric.buildService(cls, intent).create();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            services.put(ri.serviceInfo.name, service);
        }
        service.withIntent(intent).startCommand(0, services.size());
    }

    private void open(Intent intent, int requestCode) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null) {
            // for another app: it leaves this one
            sent.add(intent);
            return;
        }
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
            opened.add(info.name);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (below != null && !below.get().isFinishing()) {
            below.stop();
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

    private static View findShown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findShown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(View v, List<String> out, boolean shownOnly) {
        if (shownOnly && !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out, shownOnly);
        }
    }
}
