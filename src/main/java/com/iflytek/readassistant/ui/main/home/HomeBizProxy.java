/*
 * Builds the list of home helpers from an array of tab ids and forwards each home lifecycle call
 * to them in list order. HelperTypeIndexMap turns each id into a switch case that picks the helper
 * class. The list is static, so the most recently constructed proxy defines what every instance
 * and onHomeDestroy work on.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.main.HomeController;
import com.iflytek.readassistant.ui.main.WeakContextHolder;

import java.util.ArrayList;

/**
 * Home代理类，代理各类的具体业务
 *
 */
public final class HomeBizProxy implements HomeController {
    /**
     * Shared by all instances; each constructor replaces it and onHomeDestroy empties it.
     */
    private static ArrayList<BaseHomeHelper> cachedBizList;

    public HomeBizProxy(WeakContextHolder holder, int[] bizList) {
        cachedBizList = new ArrayList<>();

        // Exactly the first eight entries are read, so bizList must hold at least eight ids, each
        // between one and the number of tab ids.
        final int size = 8;

        BaseHomeHelper helper = null;
        for (int i = 0; i < size; i++) {
            int type = bizList[i];
            // Reset on each pass so a default case never adds the previous helper again.
            helper = null;
            // For example, an id whose mapped value is 8 builds a HomeAlertMessageHelper, while an
            // unmapped id maps to 0, falls to default and adds nothing.
            switch (HelperTypeIndexMap.indexMap[type - 1]) {
                case 1:
                    helper = new HomeSplashHelper(holder);
                    break;
                case 2:
                    helper = new HomeVersionHelper(holder);
                    break;
                case 3:
                    helper = new HomeCommonHelper(holder);
                    break;
                case 4:
                    helper = new HomeIntentHelper(holder);
                    break;
                case 5:
                    helper = new HomeUserGuideHelper(holder);
                    break;
                case 6:
                    helper = new HomeClipboardHelper(holder);
                    break;
                case 7:
                    helper = new HomeGlobalConfigHelper(holder);
                    break;
                case 8:
                    helper = new HomeAlertMessageHelper(holder);
                    break;
                default:
                    break;
            }
            if (helper != null) {
                // List order follows bizList order, and every forwarded call runs in that order.
                cachedBizList.add(helper);
            }
        }
    }

    @Override
    public final void init(Bundle state) {
        Logger.debug("HomeBizProxy", "onHomeCreate");
        // Nothing is forwarded when the list is empty, for example after onHomeDestroy.
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                controller.init(state);
            }
        }
    }

    @Override
    public final void onResume() {
        Logger.debug("HomeBizProxy", "onHomeOnResume");
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                controller.onResume();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Logger.debug("HomeBizProxy", "onHomeNewIntent");
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                controller.onNewIntent(intent);
            }
        }
    }

    @Override
    public final void onPause() {
        Logger.debug("HomeBizProxy", "onHomePause");
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                controller.onPause();
            }
        }
    }

    @Override
    public final void onStop() {
        Logger.debug("HomeBizProxy", "onHomeStop");
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                controller.onStop();
            }
        }
    }

    /**
     * Static, so it can be called without a proxy instance. Each helper unregisters and releases,
     * then the list is cleared, so a second call does nothing.
     */
    public static void onHomeDestroy() {
        Logger.debug("HomeBizProxy", "onHomeDestory");
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                controller.destroy();
            }
            cachedBizList.clear();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.debug("HomeBizProxy", "onKeyUp");
        if (cachedBizList != null && cachedBizList.size() > 0) {
            for (BaseHomeHelper controller : cachedBizList) {
                // The first helper that consumes the key stops the loop, and later helpers never
                // see it.
                if (controller.onKeyUp(keyCode, event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
