/*
 * Runs the app once inside Robolectric through the Phone helper. A class hook starts Phone's
 * server unless a server address was already given as a system property. The test launches the
 * app, then either checks the home screen past the user guide or runs each comma-separated step
 * and shows its result. The Phone is closed in a finally block. The run fails afterwards if Phone
 * recorded any dead threads.
 */
package com.iflytek.readassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.readassistant.ui.main.HomeTabs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The start: the app on the {@link Phone}, as a phone starts it (the Application from the manifest,
 * then the launcher activity), then the steps of -Dsteps, comma separated (see {@link Phone#step}).
 * After each step it prints the visible texts of every window, the new toasts, the permission dialog
 * and the app's notifications, and saves a PNG in -Dshots. With no steps it checks the home screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Remembers whether startServer launched the server, so stopServer stops only a server this
     * class started; it is static because JUnit class hooks are static.
     */
    private static boolean ownServer;

    /** Without -Dreadassistant.server=URL the replacement server runs here, on stubs/server-data. */
    @BeforeClass
    public static void startServer() throws Exception {
        ownServer = System.getProperty(ServerRedirect.PROPERTY) == null;
        if (ownServer) Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        if (ownServer) Phone.stopServer();
    }

    @Test
    public void start() throws Exception {
        // With -Dlog set, logs captured before the test began are printed first; setting the
        // stream afterwards sends every later log line straight to standard output.
        if (System.getProperty("log") != null) {
            ShadowLog.getLogs().forEach(l -> System.out.println(l.tag + ": " + l.msg));
            ShadowLog.stream = System.out;
        }
        Phone phone = new Phone();
        try {
            start(phone, System.getProperty("steps", ""));
        } finally {
            phone.close();
        }
        // Reached only when the steps and close returned normally; an exception from a step
        // propagates after close and skips this check.
        assertTrue("threads died: " + Phone.died, Phone.died.isEmpty());
    }

    private static void start(Phone phone, String steps) throws Exception {
        // Robolectric has created ReadAssistantApp from the manifest: onCreate built AppInitializer and ran
        // AppLoader.executeHighImpl2 (an exception there fails the run); the low-priority steps follow 2 s on
        phone.launch();
        phone.show("start");
        // The steps property defaults to the empty string, so a plain run takes this branch.
        if (steps.isEmpty()) {
            // first run: the user guide covers home until the user skips it
            phone.tap("btn_skip_userguide").show("tap:btn_skip_userguide");
            assertEquals("com.iflytek.readassistant.ui.main.Home", phone.top().getClass().getName());
            List<String> texts = phone.texts();
            // Passes only when every tab title is visible and the skip text is gone; the collected
            // texts are the failure message.
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList(HomeTabs.tabTitles)) && !texts.contains("跳过"));
            return;
        }
        // String.split drops trailing empty entries, so "a,b," runs two steps. Each step is
        // trimmed before it runs, but show gets the untrimmed text as its label.
        for (String step : steps.split(",")) {
            phone.step(step.trim()).show(step);
        }
    }
}
