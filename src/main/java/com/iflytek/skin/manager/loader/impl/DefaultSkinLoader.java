/*
 * Starts loading a skin package from a path on a background task, and hands the result to a
 * callback; an empty path starts nothing.
 */
package com.iflytek.skin.manager.loader.impl;

import android.content.Context;

import com.iflytek.skin.manager.utils.common.StringUtils;
import com.iflytek.skin.manager.loader.SkinLoadCallback;

/**
 * 皮肤包加载器的默认实现
 */
public final class DefaultSkinLoader implements com.iflytek.skin.manager.SkinLoader {
    Context context;

    public DefaultSkinLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void loadSkin(String skinPath, SkinLoadCallback callback) {
        // 皮肤路径为空时不加载
        if (!StringUtils.isEmpty(skinPath)) {
            // Each call builds a new task, so repeated calls with the same path run separate
            // loads.
            new SkinLoadTask(this, callback, skinPath).execute(skinPath);
        }
    }
}
