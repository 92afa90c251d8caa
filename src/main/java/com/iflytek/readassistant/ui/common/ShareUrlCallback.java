/*
 * Handles the result of uploading an article for sharing. On success with a link, it may record a
 * share reward and refreshes user index data. It then loads the cover image into
 * ShareBitmapTarget, which builds the final share. An empty link or an upload error hides loading
 * and shows a failure toast.
 */
package com.iflytek.readassistant.ui.common;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.share2.UploadShareArticleListener;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.userindex.manager.UserIndexDataManager;
import com.iflytek.readassistant.lazyreader.R;

final class ShareUrlCallback implements UploadShareArticleListener {
    final ShareView shareView;
    /**
     * summary holds the speaker nickname; title, summary and imageUrl stay null when no article
     * info is given.
     */
    String summary;
    String title;
    private String imageUrl;
    int index;

    public ShareUrlCallback(ShareView shareView, int index, ShareArticleInfo articleInfo) {
        this.shareView = shareView;
        this.index = index;
        if (articleInfo != null) {
            this.title = articleInfo.getTitle();
            this.summary = articleInfo.getSpeakerNickName();
            this.imageUrl = articleInfo.getImageUrl();
        }
    }

    @Override
    public final void onSuccess(String shareId, String shareUrl) {
        Logger.debug("ShareView", "onSuccess()| shareId = " + shareId + ", shareUrl = " + shareUrl);
        if (CommonUtils.isCharSequenceEmpty((CharSequence) shareUrl)) {
            Logger.debug("ShareView", "onSuccess()| shareUrl is null");
            // An empty link is treated as an upload error with code 801706 and request id -1.
            onError("801706", -1);
            return;
        }
        // The reward is recorded only when share info exists and marks the share as earning an
        // award, and both the activity string and shareId are non-empty.
        if (!(this.shareView.shareInfo == null || !this.shareView.shareInfo.isShareEarnAward() || TextUtils.isEmpty(this.shareView.shareInfo.getActivityStr()) || TextUtils.isEmpty(shareId))) {
            UserActionManager.getInstance();
            UserActionManager.recordShareEarnRewardAction(this.shareView.shareInfo.getArticleId(), shareId, this.shareView.shareInfo.getActivityStr());
        }
        UserIndexDataManager.getInstance().requestUserIndexData();
        // The request uses the application context, so it is not tied to the view's activity; the
        // app logo stands in while the image loads and when it fails.
        RequestManagerWrapper.wrap(Glide.with(this.shareView.getContext().getApplicationContext())).load(this.imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ra_ic_app_logo_for_share).error(R.drawable.ra_ic_app_logo_for_share).into(new ShareBitmapTarget(this, shareUrl));
    }

    @Override
    public final void onError(String errorCode, long id) {
        this.shareView.setLoading(false);
        this.shareView.showToast("分享失败");
        Logger.debug("ShareView", "onError()| errorCode= " + errorCode + " requestId= " + id);
    }
}
