/*
 * Callback that SkinManager.loadSkin hands to the loader for one named skin. On success it stores
 * the loaded resources in the manager, refreshes all observers and then reports the change. On
 * failure it makes the same addSkin(null, null) call that restoreDefaultSkin makes and reports
 * through onSkinLoading.
 */
package com.iflytek.skin.manager.core;

import com.iflytek.skin.manager.SkinChangeListener;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.loader.SkinLoadCallback;
import com.iflytek.common.core.util.Logger;

final class SkinLoadListener implements SkinLoadCallback {
    final SkinManager manager;

    final SkinChangeListener listener;

    final String skinName;

    SkinLoadListener(SkinManager manager, SkinChangeListener listener, String skinName) {
        this.manager = manager;
        this.listener = listener;
        this.skinName = skinName;
    }

    @Override
    public final void onLoadSuccess2(String identifier, SkinResources newResources) {
        Logger.log("SkinManager", "onLoadSuccess() | identifier= " + identifier);
        // The resources are registered before refreshAllViews, so the refresh runs with the new
        // skin in place.
        this.manager.resources.addSkin(identifier, newResources);
        this.manager.refreshAllViews();
        Logger.log("SkinManager", "onLoadSuccess()| notify update");
        // A null listener is allowed here, and then nothing is reported to a caller.
        if (this.listener != null) {
            this.listener.onSkinChanged(skinName);
        }
    }

    @Override
    public final void onLoadFailed() {
        this.manager.resources.addSkin(null, null);
        if (this.listener != null) {
            this.listener.onSkinLoading();
        }
    }
}
