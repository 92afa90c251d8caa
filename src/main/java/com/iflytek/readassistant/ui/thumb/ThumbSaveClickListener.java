/*
 * Handles the activity's save button by calling StoragePermissionHelper.handleDownload with a
 * StoragePermissionCallback that keeps this listener as its owner. Through that owner, the
 * callback reaches the activity's adapter and pager, and the context for its toast.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.business.permission.StoragePermissionHelper;

/**
 * 保存点击监听器
 * 
 */
final class ThumbSaveClickListener implements View.OnClickListener {

    // 宿主
    final ThumbPreviewActivity activity;
    // 上下文
    final Context context;

    ThumbSaveClickListener(ThumbPreviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        StoragePermissionHelper.handleDownload(context, new StoragePermissionCallback(this));
    }
}
