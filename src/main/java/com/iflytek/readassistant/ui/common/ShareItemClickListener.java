/*
 * Handles a tap on a share target. It reports the start of a share and tracks the click, then
 * checks network, login and storage permission in that order before the view shares to the tapped
 * position.
 */
package com.iflytek.readassistant.ui.common;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareView shareView;

    ShareItemClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("ShareView", "onItemClick() info: " + this.shareView.shareTargets.get(position));
        }
        // onShareStart fires for every tap, even when a later check stops the share.
        if (this.shareView.shareListener != null) {
            this.shareView.shareListener.onShareStart();
        }
        ShareView.trackItemClick(position);
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug("ShareView", "onItemClick() | no network");
            this.shareView.showToast("网络未连接");
        } else if (this.shareView.shareEnabled && UserSessionProvider.getUserSession().isAnonymous()) {
            // When sharing is enabled, an anonymous user is sent to login first, and this tap does
            // not reach shareToTarget.
            UserSessionProvider.getUserSession().login(this.shareView.getContext(), new LoginSuccessCallback(this));
        } else if (3 == position || 4 == position) {
            // These two targets need storage access before sharing
            StoragePermissionHelper.handleDownload(this.shareView.getContext(), new ShareStoragePermissionCallback(this, position));
        } else {
            // All other positions share directly, with no permission step.
            this.shareView.shareToTarget(position);
        }
    }
}
