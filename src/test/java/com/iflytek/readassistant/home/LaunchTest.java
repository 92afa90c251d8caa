package com.iflytek.readassistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Launch: the first run shows the user guide (and fetches the splash for later runs), a later
 * run shows the cached splash until it is skipped; both end on Home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    private Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone();
    }

    @After
    public void stop() {
        phone.close();
    }

    /** The guide flag is read once per process: a new launch process reads it again. */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(UserGuideHelper.class, "initialized", false);
    }

    @Test
    public void firstRunShowsGuideThenHome() {
        phone.launch();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("朗读微信文章", "跳过")));
        assertTrue(phone.find("ads_skip").isEmpty());
        phone.tap("btn_skip_userguide");
        assertTrue(phone.top() instanceof Home);
        assertTrue(phone.texts().containsAll(Arrays.asList(HomeTabs.tabTitles)));
        assertFalse(phone.texts().contains("朗读微信文章"));
        // the guide run fetched the server's splash and cached it once its picture loaded
        phone.until("splash cached", () -> SplashCacheManager.loadCachedSplash() != null);
        SplashInfo cached = SplashCacheManager.loadCachedSplash();
        assertEquals("sp1", cached.getSplashId());
        assertEquals(phone.server.url() + "/image/sp1.png", cached.getImgData().getImgUrl());
    }

    @Test
    public void laterRunShowsCachedSplashUntilSkipped() {
        phone.launch();
        phone.tap("btn_skip_userguide");
        phone.until("splash cached", () -> SplashCacheManager.loadCachedSplash() != null);
        phone.top().finish();
        phone.run(500);
        newProcess();

        phone.open(phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
        phone.until("splash shown", () -> !phone.find("ads_skip").isEmpty());
        assertFalse(phone.texts().contains("朗读微信文章"));
        phone.tap("ads_skip");
        assertTrue(phone.find("ads_skip").isEmpty());
        assertTrue(phone.top() instanceof Home);
        assertTrue(phone.texts().containsAll(Arrays.asList(HomeTabs.tabTitles)));
    }
}
