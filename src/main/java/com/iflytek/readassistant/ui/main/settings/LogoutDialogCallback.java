/*
 * Handles a pick in the logout menu. Without a network it only shows a toast. Otherwise it starts
 * a batch sync if local changes are pending, then shows a non-cancelable confirmation dialog whose
 * dismiss callback performs the logout.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.app.Activity;
import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.ItemClickCallback;

final class LogoutDialogCallback implements ItemClickCallback {
    final LoginSettingItemView outerView;

    LogoutDialogCallback(LoginSettingItemView outerView) {
        this.outerView = outerView;
    }

    @Override
    public final void onItemClick(int position, View view, Object itemData) {
        // Position and item data are not checked, because the menu built in LoginClickListener
        // holds a single logout entry.
        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(outerView.getContext(), "网络未连接");
        } else {

            // Pending changes are pushed before the account can be signed out; the call is made
            // only when the sync state is not clean.
            if (!SyncController.getInstance().isSyncStateClean()) {
                SyncController.getInstance().syncBatch();
            }

            // 显示退出登录提示框
            ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder()
                    .setTitle("确定退出当前账号吗？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setCancelable(false)
                    .setDismissCallback(new LogoutConfirmDialog(this));
            // The view's context is cast to Activity, so this path only works from a view hosted
            // in an Activity.
            confirmDialogBuilder.show((Activity) outerView.getContext());
        }
    }
}
