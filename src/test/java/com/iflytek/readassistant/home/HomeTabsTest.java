/*
 * Launches the app, taps the four Home tabs in the order 1, 2, 3, 0 and checks for each that the
 * ViewPager is on that page, that only its fragment is visible and that one of its texts shows.
 * The test then registers itself on the HOME event channel and taps the tab that is already shown.
 * onEventMainThread collects the positions of the posted TabReclickEvent in reclicked. stop
 * unregisters the test before closing, so no later test keeps delivering events to it.
 */
package com.iflytek.readassistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.biz.explore.ui.view.fragment.ExploreFragment;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.article.TabReclickEvent;
import com.iflytek.readassistant.ui.main.HomeTabs;
import com.iflytek.readassistant.ui.main.document.filedoc.FileDocFragment;
import com.iflytek.readassistant.ui.main.document.list.DocumentListFragment;
import com.iflytek.readassistant.ui.main.settings.SettingsListPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's tabs: tapping each opens its page; tapping the shown tab again keeps it and posts
 * TabReclickEvent (which no page of the app subscribes to).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {
    private Phone phone;
    /**
     * Filled by onEventMainThread; JUnit makes a new instance, and so a new list, for each test.
     */
    private final List<Integer> reclicked = new ArrayList<>();

    @Before
    public void start() throws Exception {
        Phone.startServer();
        phone = new Phone().versionCheckedToday();
    }

    @After
    public void stop() {
        EventBusRegistry.unregister(this, EventChannel.HOME);
        phone.close();
        Phone.stopServer();
    }

    private List<Class<?>> shownPages() {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment page : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only when it has a view and part of that view is visible
            // on screen, so pages the pager keeps off screen are left out.
            if (page.getView() != null && page.getView().getGlobalVisibleRect(new Rect())) {
                shown.add(page.getClass());
            }
        }
        return shown;
    }

    /**
     * Public and named for the event bus's main-thread callback, so EventBusRegistry can deliver
     * TabReclickEvent to this test.
     */
    public void onEventMainThread(TabReclickEvent event) {
        reclicked.add(event.getPosition());
    }

    @Test
    public void eachTabOpensItsPage() {
        phone.launch();
        phone.tap("btn_skip_userguide");
        ViewPager pager = phone.top().findViewById(R.id.home_view_pager);
        Class<?>[] pages = {ExploreFragment.class, FileDocFragment.class, DocumentListFragment.class, SettingsListPage.class};
        // a text of each tab's page
        String[] pageTexts = {"推荐", "我的书架", "正序", "点击登录"};
        // Ends on tab 0, so the tap after registering hits the tab that is already shown.
        for (int i : new int[]{1, 2, 3, 0}) {
            phone.tapText(HomeTabs.tabTitles[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(List.of(pages[i]), shownPages());
            assertTrue(phone.texts().toString(), phone.texts().contains(pageTexts[i]));
        }
        // Registered only now, so reclicked can hold nothing but the event from the next tap.
        EventBusRegistry.register(this, EventChannel.HOME);
        phone.tapText(HomeTabs.tabTitles[0]);
        assertEquals(0, pager.getCurrentItem());
        // Exactly one event, for position 0.
        assertEquals(List.of(0), reclicked);
    }
}
