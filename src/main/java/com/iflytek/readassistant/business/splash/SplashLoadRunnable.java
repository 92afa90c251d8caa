/*
 * Task posted to the main handler that starts a timer and loads the splash image URL through
 * Glide. The result goes to a SplashImageTarget, which keeps this task to reach its splash entry.
 */
package com.iflytek.readassistant.business.splash;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.TimeTracker;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.data.content.SplashInfo;

/**
 * 加载闪屏图片的任务
 *   
 * @Description: 加载闪屏图片的任务
 */
final class SplashLoadRunnable implements Runnable {
    final SplashCacheManager manager;
    final ImageData imageInfo;
    /**
     * Read by SplashImageTarget when it writes the cache.
     */
    final SplashInfo splashInfo;

    /**
     * 构造
     * @param imageData 图片信息
     * @param splashInfo 闪屏信息
     */
    SplashLoadRunnable(SplashCacheManager manager,ImageData imageData, SplashInfo splashInfo) {
        this.manager = manager;
        imageInfo = imageData;
        this.splashInfo = splashInfo;
    }

    @Override
    public final void run() {
        Logger.debug("SplashCacheManager", "onResult() start load splash img");
        // 开始统计闪屏加载耗时
        TimeTracker.begin("splashLoadTimeUsage");
        // Using the application context ties the Glide request to the app's lifetime rather than
        // to a screen.
        RequestManagerWrapper.wrap(Glide.with(ReadAssistantApp.getAppContext()))
                .load(imageInfo.getImgUrl())
                .into(new SplashImageTarget(this));
    }
}
