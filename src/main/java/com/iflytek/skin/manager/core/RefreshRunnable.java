/*
 * Re-applies the current skin to a screen. It styles the target's root view tree and then every
 * view that ViewInflater has recorded, each with all of its children. It then tells ViewRefresher
 * that the root has been refreshed, and notifies the activity if it implements SkinUpdateListener.
 */
package com.iflytek.skin.manager.core;

import android.app.Activity;
import android.view.View;

import com.iflytek.skin.manager.SkinUpdateListener;
import com.iflytek.common.core.util.CollectionUtils;

import java.util.List;

final class RefreshRunnable implements Runnable {
    final ViewRefresher target;

    final Activity activity;

    RefreshRunnable(ViewRefresher target, Activity activity) {
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View rootView = this.target.getRootView();
        this.target.manager.applyToView(rootView, true);
        SkinManager manager = this.target.manager;
        List<View> views = ViewInflater.getInstance().getViews();
        // An empty or null list from ViewInflater skips this step, and the root tree has already
        // been styled by then.
        if (!CollectionUtils.isEmpty(views)) {
            for (View view : views) {
                manager.applyToView(view, true);
            }
        }
        ViewRefresher.onRefreshed(this.target, rootView);
        if (this.activity instanceof SkinUpdateListener) {
            ((SkinUpdateListener) this.activity).onSkinUpdated();
        }
    }
}
