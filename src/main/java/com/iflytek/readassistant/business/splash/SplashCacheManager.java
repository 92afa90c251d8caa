/*
 * Manages the cached splash entry, stored as JSON under one key of the FLYSETTING settings store.
 * When the network is up, refreshSplash starts a UID check whose listener sends the splash
 * request, and the converted result comes back to this object's onResult. An empty result clears
 * the cache. Otherwise the first entry, if it has an image URL, goes to a SplashLoadRunnable
 * posted to the main handler, and the entry is cached only after its image has loaded.
 * loadCachedSplash only reads and parses that key.
 */
package com.iflytek.readassistant.business.splash;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.data.content.SplashInfo;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

/**
 * 闪屏管理类
 *   
 * @Description: 闪屏管理类
 */
public class SplashCacheManager implements Callback {

    private static final String TAG = "SplashCacheManager";

    private volatile static SplashCacheManager sInstance;

    /**
     * 构造
     */
    private SplashCacheManager() {
    }

    /**
     * 获取实例
     */
    public static SplashCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashCacheManager();
                }
            }
        }
        return sInstance;

    }

    /**
     * 加载缓存的闪屏信息
     * @return 缓存的闪屏信息, 为空表示<b>没有闪屏缓存</b>
     */
    public static SplashInfo loadCachedSplash() {
        // Same store and key that SplashImageTarget writes and onResult clears.
        String cachedContent = SettingsStore.getStore("FLYSETTING")
                .getString("com.iflytek.readassistant.lazyreader.KEY_SPLASH_CACHE");
        SplashInfo cachedSplashInfo = JsonUtils.parseObjectSafe(
                cachedContent, SplashInfo.class);
        return cachedSplashInfo;
    }

    /**
     * 拉取最新的闪屏
     */
    public final void refreshSplash() {
        Logger.debug(TAG, "refreshSplash()");
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(TAG, "refreshSplash() no network, ignore");
            return;
        }

        // Each refresh gets its own state object, held by the request listener.
        SplashRequestState requestState = new SplashRequestState();
        Logger.debug("SplashRequestHelper", "sendRequest()");

        SplashRequestCallback uidListener = new SplashRequestCallback(
                requestState, this);

        // The splash request is sent only after the UID check succeeds; on failure onError
        // receives 300004.
        JudgeUidRequestHelper.judge(uidListener);

    }

    @Override
    public final void onError(String errCode, String errDetail,
            long cacheSize) {
        Logger.debug(TAG, "onError() errCode = " + errCode
                + ", errDetail = " + errDetail);
    }

    @Override
    public final void onResult(Object data, long cacheSize) {
        // Cast to the list type built by SplashResponseConverter.
        List<SplashInfo> result = (List<SplashInfo>) data;
        Logger.debug(TAG, "onResult() splashInfoList = " + result);
        // An empty result removes the cached entry, so loadCachedSplash no longer returns the old
        // splash.
        if (CollectionUtils.isEmpty(result)) {
            Logger.debug(TAG,
                    "onResult() splashInfoList is empty, clear splash cache");
            SettingsStore.getStore("FLYSETTING")
                    .putString("com.iflytek.readassistant.lazyreader.KEY_SPLASH_CACHE", null);
            return;
        }

        // Only the first entry is used.
        SplashInfo splashInfo = result.get(0);
        if (splashInfo == null) {
            Logger.debug(TAG, "onResult() splashInfo is illegal, ignore");
            return;
        }

        ImageData imageData = splashInfo.getImgData();
        // Without an image URL nothing is loaded and the existing cache stays as it was.
        if (imageData == null || TextUtils.isEmpty(imageData.getImgUrl())) {
            Logger.debug(TAG, "onResult() splashInfo has illegal imageData, ignore");
            return;
        }

        // 在主线程中加载闪屏图片
        MainHandler.getMainHandler()
                .post(new SplashLoadRunnable(this, imageData, splashInfo));
    }
}
