/*
 * Glide target for the splash image. When the image is ready, it ends the load timer and stores
 * its task's splash entry as JSON in the settings cache, so an entry is cached only together with
 * a loaded image. A failed load is logged and leaves the cache as it was.
 */
package com.iflytek.readassistant.business.splash;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.TimeTracker;

/**
 * 闪屏图片加载回调，加载成功后缓存闪屏信息
 */
final class SplashImageTarget extends SimpleTarget {
    final SplashLoadRunnable loadTask;

    /**
     * 构造
     * @param runnable 加载任务
     */
    SplashImageTarget(SplashLoadRunnable runnable) {
        loadTask = runnable;
    }

    @Override
    public final void onResourceReady(Object loadedObject,
            GlideAnimation animation) {
        // Closes the timing begun in SplashLoadRunnable.run.
        TimeTracker.end();
        // 把启动页信息结构转换为 json，写入缓存
        try {
            // An exception while serializing or writing is logged, not rethrown.
            SettingsStore.getStore("FLYSETTING")
                    .putString(
                            "com.iflytek.readassistant.lazyreader.KEY_SPLASH_CACHE",
                            loadTask.splashInfo.toJson().toString());
        } catch (Exception e) {
            Logger.error("SplashCacheManager",
                    "onResult()", e);
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.debug("SplashCacheManager", "onLoadFailed() e = " + e);
        super.onLoadFailed(e, errorDrawable);
    }
}
