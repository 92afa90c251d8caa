package com.iflytek.readassistant.base.glidewrapper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;

/**
 * {@link GlideModule} 的简单实现
 */
public class SimpleGlideModule implements GlideModule {

    /**
     * tag
     */
    private static final String TAG = "SimpleGlideModule";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // bitmap 复用池和内存缓存
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // The calculated sizes are only logged; nothing here applies them to the builder.
        Logger.debug(TAG, "defaultMemoryCacheSize= " + calculator.getMemoryCacheSize()
                + " defaultBitmapoolSize= " + calculator.getBitmapPoolSize());
        // 磁盘缓存
        final String diskCachePath = FileCacheUtils.getCacheDir(context).getAbsolutePath();
        // 80 * 1024 * 1024 = 83,886,080 bytes, an 80 MB disk LRU cache kept in the app cache
        // directory.
        builder.setDiskCache(new DiskLruCacheFactory(diskCachePath, 80 * 1024 * 1024));
        Logger.debug(TAG, "set disk cache path to: " + diskCachePath);
    }

    /**
     * No custom loaders or decoders are registered.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
        // nothing to do
    }
}
