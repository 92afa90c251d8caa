/*
 * Loads a skin archive off the main thread. It checks that the file exists, reads its package info
 * and builds a Resources over it. The result goes to the callback on the main thread.
 * doInBackground returns null for every failure. onPostExecute turns null into onLoadFailed, and
 * turns a package into a DefaultSkinResource bound to the loader's context.
 */
package com.iflytek.skin.manager.loader.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.iflytek.common.core.util.Logger;
import com.iflytek.skin.manager.loader.SkinLoadCallback;

import java.io.File;

/**
 * 在后台线程读取皮肤包（apk）的资源，完成后在主线程回调
 */
final class SkinLoadTask extends AsyncTask<String, Void, SkinPackage> {
    final DefaultSkinLoader loader;

    final SkinLoadCallback callback;

    final String skinPath;

    SkinLoadTask(DefaultSkinLoader loader, SkinLoadCallback callback, String skinPath) {
        this.loader = loader;
        this.callback = callback;
        this.skinPath = skinPath;
    }

    /**
     * Returns null when the file is missing or is not a package, which reports onLoadFailed.
     */
    @Override
    protected final SkinPackage doInBackground(String... params) {
        // The file opened is the first execute argument; the skinPath field is used only when
        // reporting success.
        String path = params[0];
        try {
            if (!new File(path).isFile()) {
                Logger.log("SkinLoadTask", "doInBackground()| skin file not found: " + path);
                return null;
            }
            Context context = loader.context;
            // Flags 0 asks for no extra sections; a null result means the file can't be parsed as
            // a package.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info == null) {
                Logger.log("SkinLoadTask", "doInBackground()| not a skin package: " + path);
                return null;
            }
            // addAssetPath is not public API, so the AssetManager is created and pointed at the
            // archive through reflection; any reflective failure lands in the catch below and
            // yields null.
            AssetManager assets = AssetManager.class.newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
            Resources host = context.getResources();
            // Borrowing the host's display metrics and configuration makes the skin resolve the
            // same density and locale qualifiers as the app.
            Resources skinResources = new Resources(assets, host.getDisplayMetrics(),
                    host.getConfiguration());
            return new SkinPackage(info.packageName, skinResources);
        } catch (Exception e) {
            Logger.log("SkinLoadTask", "doInBackground()| error happened", e);
            return null;
        }
    }

    /**
     * The skin path is the identifier, so SkinManager knows the skin by the path it was loaded
     * from; entries are looked up under the package's own name.
     */
    @Override
    protected final void onPostExecute(SkinPackage skin) {
        // AsyncTask delivers onPostExecute on the main thread, so both callback methods are called
        // there.
        if (skin == null) {
            callback.onLoadFailed();
        } else {
            callback.onLoadSuccess2(skinPath, new DefaultSkinResource(loader.context,
                    skin.packageName, skin.resources));
        }
    }
}
