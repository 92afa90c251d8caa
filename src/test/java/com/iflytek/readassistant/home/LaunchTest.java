/*
 * Resets, before and after each test, the static state that would otherwise carry over between
 * tests in one JVM. freshInstall re-initializes AppEnvironment and clears SettingsStore's cached
 * stores and the guide flag; endProcess also drops AppInitializer's instance. The first test
 * launches, sees the guide and no splash skip button, goes to Home and waits for the splash to be
 * cached. The second repeats that, finishes Home, resets only the guide flag as a new process
 * would, and relaunches from the launcher intent to see the cached splash.
 */
package com.iflytek.readassistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.library.core.util.env.AppEnvironment;
import com.iflytek.readassistant.AppInitializer;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.data.content.SplashInfo;
import com.iflytek.readassistant.business.splash.SplashCacheManager;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.HomeTabs;
import com.iflytek.readassistant.ui.main.home.guide.UserGuideHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

/**
 * Launch: the first run shows the user guide (and fetches the splash for later runs), a later
 * run shows the cached splash until it is skipped; both end on Home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    /**
     * Created in start for each test and closed in stop.
     */
    private Phone phone;

    @Before
    public void start() throws Exception {
        freshInstall();
        Phone.startServer();
        phone = new Phone().versionCheckedToday();
    }

    @After
    public void stop() {
        phone.close();
        Phone.stopServer();
        endProcess();
    }

    /**
     * The tests of a class share one process: settings kept by static stores and the guide flag
     * read once per process are read anew, as after a fresh install.
     */
    static void freshInstall() {
        // Re-initialized with the current Application, since Robolectric makes a new Application
        // for each test.
        AppEnvironment.init(RuntimeEnvironment.getApplication());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SettingsStore.class, "STORES")).clear();
        // Makes UserGuideHelper read its flag again the next time it is used.
        ReflectionHelpers.setStaticField(UserGuideHelper.class, "initialized", false);
    }

    /** The same after a test; the next test's Application starts as in a new process, initializing with its own context. */
    static void endProcess() {
        freshInstall();
        // Cleared so that the next test creates a new initializer with its own context instead of
        // keeping this one's.
        ReflectionHelpers.setStaticField(AppInitializer.class, "instance", null);
    }

    /** The guide flag is read once per process: a new launch process reads it again. */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(UserGuideHelper.class, "initialized", false);
    }

    @Test
    public void firstRunShowsGuideThenHome() {
        phone.launch();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("朗读微信文章", "跳过")));
        // The splash skip button is absent on the first run because no splash has been cached yet.
        assertFalse(phone.shown("ads_skip"));
        phone.tap("btn_skip_userguide");
        assertTrue(phone.top() instanceof Home);
        assertTrue(phone.texts().containsAll(Arrays.asList(HomeTabs.tabTitles)));
        assertFalse(phone.texts().contains("朗读微信文章"));
        // the guide run fetched the server's splash and cached it once its picture loaded
        phone.waitFor("splash cached", () -> SplashCacheManager.loadCachedSplash() != null);
        SplashInfo cached = SplashCacheManager.loadCachedSplash();
        assertEquals("sp1", cached.getSplashId());
        assertEquals(Phone.server.url() + "/image/sp1.png", cached.getImgData().getImgUrl());
    }

    @Test
    public void laterRunShowsCachedSplashUntilSkipped() {
        phone.launch();
        phone.tap("btn_skip_userguide");
        phone.waitFor("splash cached", () -> SplashCacheManager.loadCachedSplash() != null);
        // Home is finished before the relaunch so that the launcher intent starts a new activity
        // rather than returning to this one.
        phone.top().finish();
        phone.run(500);
        // Only the guide flag is reset, not the settings stores, so the relaunch sees this run's
        // settings and cached splash.
        newProcess();

        phone.open(phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
        phone.waitFor("splash shown", () -> phone.shown("ads_skip"));
        // The guide's text is absent, so the guide is not shown again on a later run.
        assertFalse(phone.texts().contains("朗读微信文章"));
        // Skipping the splash leads straight to Home.
        phone.tap("ads_skip");
        assertFalse(phone.shown("ads_skip"));
        assertTrue(phone.top() instanceof Home);
        assertTrue(phone.texts().containsAll(Arrays.asList(HomeTabs.tabTitles)));
    }
}
