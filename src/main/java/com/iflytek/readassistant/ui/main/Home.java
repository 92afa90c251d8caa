/*
 * Builds and runs the main screen: a non-swipeable pager of fragments from MainPagerAdapter,
 * driven by a tab strip whose titles come from HomeTabAdapter and kept in step with it by
 * ViewPagerHelper. onCreate reopens the page last saved through HomePageSettings. It then fills a
 * WeakContextHolder and hands it to a HomeBizProxy, which receives every later lifecycle and
 * back-key call. The HOME event channel lets other code switch pages. Registration there is paired
 * with unregistering in onDestroy, which also stops document playback.
 */
package com.iflytek.readassistant.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.process.ProcessInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.main.adapter.MainPagerAdapter;
import com.iflytek.readassistant.ui.main.article.scene.DefaultArticleChannel;
import com.iflytek.readassistant.ui.main.document.event.EventHomeCurrentPage;
import com.iflytek.readassistant.ui.main.home.HomeBizProxy;
import com.iflytek.readassistant.ui.main.home.HomeTabIds;
import com.iflytek.readassistant.ui.main.home.guide.UserGuideHelper;
import com.iflytek.skin.manager.model.DynamicAttr;
import com.iflytek.skin.manager.SkinHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 首页
 *
 */
public class Home extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Home";

    /**
     * 根布局
     */
    private FrameLayout rootLayout;

    /**
     * viewpager切换fragment
     */
    HomeViewPager viewPager;

    /**
     * tab标题
     */
    String[] tabTitles = HomeTabs.tabTitles;

    /**
     * icon
     */
    int[] tabIcons = HomeTabs.tabIcons;

    /**
     * 导航栏
     */
    private MagicIndicator indicator;

    /**
     * Final, so no subclass can turn swipe-back on for the main screen.
     */
    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final boolean isSpeechEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_home);
        rootLayout = (FrameLayout) findViewById(R.id.home_root_layout);
        viewPager = (HomeViewPager) findViewById(R.id.home_view_pager);
        // With swiping off, pages change only through tab clicks, HOME-channel events or the
        // initial selection below.
        viewPager.setSwipeEnabled(false);
        // Keeps up to three pages on each side alive, so with the four tabs every page stays
        // created once visited.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // This listener persists the chosen page and posts the broadcast-bar event on each
        // selection.
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the navigator's width.
        navigator.setAdjustMode(true);
        // Registers a dynamic skin attribute so a skin change also restyles the navigator.
        SkinHelper.createBuilder(navigator).addAttrs(new DynamicAttr[]{new DynamicAttr("commonNavigatorChange")});
        navigator.setAdapter(new HomeTabAdapter(this));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The stored string is the one HomePageSettings.saveSelectedPage wrote; for example
        // "novel" maps to index 1, while a missing or unrecognised value leaves index 0.
        String page = SettingsStore.getInstance("FLYSETTING").getString(HomePageSettings.KEY_SELECTED_HOME_PAGE);
        int initIndex = 0;
        if (HomePageSettings.CONTENT.equals(page)) {
            initIndex = 0;
        } else if (HomePageSettings.NOVEL.equals(page)) {
            initIndex = 1;
        } else if (HomePageSettings.DOCUMENT.equals(page)) {
            initIndex = 2;
        }
        // ViewPager only notifies a selection when the item actually changes, and it starts at 0.
        // Restoring 1 or 2 therefore reaches HomePageChangeListener, but restoring 0 does not,
        // which is why page 0 records its event explicitly here.
        viewPager.setCurrentItem(initIndex, false);
        if (initIndex == 0) {
            DataStatisticsHelper.recordOpEvent("FT03027");
        }
        // The holder must be filled before the proxy is built. setContext(this) also stores this
        // activity as the holder's Activity.
        contextHolder = new WeakContextHolder();
        contextHolder.setAppContext(getApplicationContext());
        contextHolder.setContext(this);
        contextHolder.setViewGroup(rootLayout);

        // The proxy is given the tab ids in exactly this order.
        controller = new HomeBizProxy(contextHolder, new int[]{
                HomeTabIds.SECOND,
                HomeTabIds.THIRD,
                HomeTabIds.FIRST,
                HomeTabIds.FOURTH,
                HomeTabIds.SIXTH,
                HomeTabIds.SEVENTH,
                HomeTabIds.EIGHTH,
                HomeTabIds.NINTH,
        });
        // savedInstanceState is passed through as is and is null on a fresh launch.
        controller.init(savedInstanceState);
        UserGuideHelper.getInstance();
        if (UserGuideHelper.needShowGuide()) {
            UserGuideHelper.getInstance();
            UserGuideHelper.showGuide();
        } else {
            Logger.debug(TAG, "initUserGuide()| not need show user guide");
        }
        // Needed for onEventMainThread to receive EventHomeCurrentPage; onDestroy unregisters it.
        EventBusRegistry.registerIfAbsent(this, EventChannel.HOME);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * Null before onCreate and after onDestroy, so every lifecycle forward checks it first.
     */
    private HomeBizProxy controller;


    /**
     * Cleared and set to null in onDestroy so the weak references are released with the activity.
     */
    private WeakContextHolder contextHolder;

    /**
     * Only EventHomeCurrentPage is acted on: its page index is applied without animation. Null and
     * any other event type are logged and ignored.
     */
    @Override
    public void onEventMainThread(EventBaseParam event) {
        Logger.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            Logger.debug(TAG, "onEventMainThread()| event is null ");
            return;
        }
        if (event instanceof EventHomeCurrentPage) {
            EventHomeCurrentPage eventHomeCurrentPage = (EventHomeCurrentPage) event;
            viewPager.setCurrentItem(eventHomeCurrentPage.getCurrentPage(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (controller != null) {
            controller.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
        ProcessInfo.getInstance().resetPid();
        // On every resume while page 0 is showing, a DefaultArticleChannel event is posted on the
        // HOME channel.
        if (viewPager.getCurrentItem() == 0) {
            EventBusRegistry.getEventBus(EventChannel.HOME).
                    post(new DefaultArticleChannel());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
        ProcessInfo.getInstance().refreshPid();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (controller != null) {
            controller.onStop();
        }
    }

    /**
     * Teardown order: the proxy's static destroy hook, clearing the holder, dropping the
     * controller, stopping document playback, and finally leaving the HOME channel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            HomeBizProxy.onHomeDestroy();
        }
        if (contextHolder != null) {
            contextHolder.clear();
            contextHolder = null;
        }
        if (controller != null) {
            controller = null;
        }
        DocumentBroadcastController.getInstance().stopPlayback();
        EventBusRegistry.unregister(this, EventChannel.HOME);
        Logger.debug(TAG, "----> onDestroy() end");
    }

    /**
     * For the back key the controller gets the first chance. If it reports the key as consumed,
     * default handling is skipped; otherwise the back key, like every other key, falls through to
     * the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean handle = false;
            if (controller != null) {
                handle = controller.onKeyUp(keyCode, event);
            }
            if (handle) {
                return true;
            }
            Logger.info(TAG, " onKeyDown : can exit");
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Final and empty, so no subclass can give the main screen a finish animation.
     */
    @Override
    protected final void finishWithAnimation() {
        // do nothing;
    }

}
