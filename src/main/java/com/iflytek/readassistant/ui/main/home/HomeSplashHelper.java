/*
 * Shows the launch splash over the home screen and reports when it is gone. On creation it either
 * skips the splash because the user guide will be shown, refreshing only the cached splash, or
 * builds a NewsSplashController and adds its view to the container. The helper's lifecycle methods
 * drive the controller through handleCreate, handleStop and handleDestroy. The controller calls
 * back onFinish, which removes the view, marks the splash finished in ScreenStateManager and posts
 * SplashFlags on the HOME channel for HomeIntentHelper and HomeVersionHelper.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.splash.SplashCacheManager;
import com.iflytek.readassistant.ui.main.WeakContextHolder;
import com.iflytek.readassistant.ui.main.home.guide.UserGuideHelper;
import com.iflytek.readassistant.ui.splash.NewsSplashController;
import com.iflytek.readassistant.ui.splash.SplashFinishListener;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.state.ScreenStateManager;

/**
 * 负责控制HomeActivity中闪屏显示的类
 *
 */
final class HomeSplashHelper extends BaseHomeHelper implements SplashFinishListener {

    // 启动图控制类
    private NewsSplashController splashView;

    public HomeSplashHelper(WeakContextHolder weakHolder) {
        super(weakHolder);
    }

    @Override
    protected final void register() {

    }

    @Override
    protected final void unregister() {

    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // Uses the same UserGuideHelper check as HomeUserGuideHelper.init, so the splash is
        // skipped whenever the guide will be shown.
        UserGuideHelper.init();
        boolean isShowGuide = UserGuideHelper.isShowGuide();
        if (isShowGuide) {
            // 快启动的控制：当显示导读页时不再显示启动图，并获取最新启动图
            Logger.debug(HomeSplashHelper.class.getSimpleName(),
                    "onHomeCreate()| show user guide, not show splash");
            // No SplashFlags is posted on this path; the guide's onFinishGuide sends it instead.
            SplashCacheManager.getInstance().refreshSplash();
        } else {
            // A non-null saved state means the system recreated the activity, and showSplashView
            // uses that to avoid adding the view a second time.
            boolean isActivityRestoredBySystem = savedInstanceState != null;
            showSplashView(isActivityRestoredBySystem);
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {
        if (null != splashView) {
            // Forwards the stop only if a controller was created, which is not the case when the
            // guide was shown.
            splashView.handleStop();
        }
    }

    @Override
    protected final void releaseResources() {
        if (null != splashView) {
            splashView.handleDestroy();
            // Cleared so that onStop after release no longer reaches the destroyed controller.
            splashView = null;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 初始化启动控制类并显示启动图
     *
     * @param isActivityRestoredBySystem 在activity被系统回收时需要注意重复添加到rootView中
     */
    private void showSplashView(boolean isActivityRestoredBySystem) {
        Logger.debug(HomeSplashHelper.class.getSimpleName(), "showSplashView()");
        // The controller gets the application context and reports back to this helper through
        // onFinish.
        splashView = new NewsSplashController(getAppContext());
        splashView.setListener(this);
        // This local view shadows the field, so the controller itself is reached below as
        // this.splashView.
        final View splashView = this.splashView.getView();

        ViewGroup rootView = getContainer();
        if (null != rootView) {
            // Added only on a fresh start and only if the view has no parent; a view can have one
            // parent, and adding it again would throw.
            if (!isActivityRestoredBySystem && splashView.getParent() == null) {
                rootView.addView(splashView,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                Logger.debug(HomeSplashHelper.class.getSimpleName(), "initSplashView()| rootView= "
                        + rootView + " splashView= " + splashView);
            } else {
                Logger.debug(HomeSplashHelper.class.getSimpleName(), "initSplashView()| "
                        + "isActivityRestoredBySystem = " + isActivityRestoredBySystem
                        + " / splash view parent is not null");
            }
        } else {
            Logger.debug(HomeSplashHelper.class.getSimpleName(), "initSplashView()| rootView is null");
        }
        // handleCreate runs even when the view was not added or the container was null.
        this.splashView.handleCreate();
    }

    @Override
    public final void onFinish(boolean isSplashEnabled) {
        Logger.debug(HomeSplashHelper.class.getSimpleName(), "onSplashFinish()");
        // Removal errors are logged and swallowed, so the finished mark and the event below are
        // still sent.
        try {
            // 隐藏载入启动图
            ViewGroup rootView = getContainer();
            if (null != rootView) {
                rootView.removeView(splashView.getView());
                Logger.debug(HomeSplashHelper.class.getSimpleName(), "onSplashFinish()| rootView= "
                        + rootView + " splash view= " + splashView.getView());
            } else {
                Logger.debug(HomeSplashHelper.class.getSimpleName(), "onSplashFinish()| rootView is null");
            }
        } catch (Exception e) {
            Logger.error(HomeSplashHelper.class.getSimpleName(), "onSplashFinish()| error happened", e);
        }

        // The screen state is marked finished before the event goes out.
        ScreenStateManager.getInstance().markSplashFinished();
        SplashFlags flags = new SplashFlags();
        // isSplashEnabled travels in the flags; HomeIntentHelper dispatches its waiting action
        // only when this is false and drops it otherwise.
        flags.setEnabled(isSplashEnabled);
        flags.markShown();
        EventBusRegistry.getEventBus(EventChannel.HOME).post(flags);
    }
}
