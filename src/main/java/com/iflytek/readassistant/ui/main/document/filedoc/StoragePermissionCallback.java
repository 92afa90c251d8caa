/*
 * Acts on the result of a storage permission request. On grant it opens AddLocalFileActivity. On
 * denial it shows a toast saying storage access was not obtained.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.ui.novel.AddLocalFileActivity;

/**
 * 存储权限申请回调
 *
 */
final class StoragePermissionCallback implements PermissionCallback {
  final FileDocFragment owner;
  final Context context;

  StoragePermissionCallback(FileDocFragment fileFragment, Context context) {
    owner = fileFragment;
    this.context = context;
  }

  @Override
  public final void onGranted() {
    // Both outcomes use the context captured at construction rather than anything from the
    // fragment.
    ActivityLauncher.startActivityForClass(context, AddLocalFileActivity.class, null);
  }

  @Override
  public final void onDenied() {
    UiUtils.showToast(context,
        "未获取到存储访问权限");
  }
}
