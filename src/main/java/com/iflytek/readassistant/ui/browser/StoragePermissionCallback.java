/*
 * Handles the result of a storage permission request. When permission is granted, it posts a
 * SavePictureTask to the main handler and passes this callback, together with its message, to that
 * task. When permission is denied, it shows a toast saying storage access was not granted.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.PermissionCallback;

final class StoragePermissionCallback implements PermissionCallback {
    final CommonUtilsJsInterface jsInterface;
    final String message;

    StoragePermissionCallback(CommonUtilsJsInterface jsInterface, String message) {
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public final void onGranted() {
        MainHandler.getInstance().post(new SavePictureTask(this));
    }

    @Override
    public final void onDenied() {
        UiUtils.showToast(jsInterface.mContext, "未获取到存储访问权限");
    }
}
