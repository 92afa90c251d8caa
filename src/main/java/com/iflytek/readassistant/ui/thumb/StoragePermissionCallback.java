/*
 * Handles the result of the storage permission request started by the save button. When permission
 * is granted, it posts a StoragePermissionRunnable through EventBus2, which makes the current page
 * save its picture. When permission is denied, it only shows a toast using the owning listener's
 * context.
 */
package com.iflytek.readassistant.ui.thumb;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.PermissionCallback;

/**
 * 权限请求回调
 * 
 */
final class StoragePermissionCallback implements PermissionCallback {

    // 宿主
    final ThumbSaveClickListener owner;

    StoragePermissionCallback(ThumbSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onGranted() {
        // 权限获取成功，投递保存图片的任务
        EventBus2.getInstance().post(new StoragePermissionRunnable(this));
    }

    @Override
    public final void onDenied() {
        // 权限被拒绝，直接提示错误信息
        UiUtils.showToast(owner.context, "\u672a\u83b7\u53d6\u5230\u5b58\u50a8\u8bbf\u95ee\u6743\u9650");
    }
}
