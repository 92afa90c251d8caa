/*
 * Handles taps on a document's action menu in the file list. A null item is only logged. Position
 * 0 (the first menu entry) opens a confirmation dialog that cannot be cancelled, and its dismiss
 * callback deletes the tapped document.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.app.Activity;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.ItemClickCallback;

/**
 * item点击响应监听回调
 *
 */
final class DeleteItemClickListener implements ItemClickCallback {
  final FileDocFragment owner;

  DeleteItemClickListener(FileDocFragment fileFragment) {
    owner = fileFragment;
  }

  @Override
  public final void onItemClick(int position, View convertView, Object object) {
    final NovelItem novelItem = (NovelItem) object;
    if (novelItem == null) {
      // item信息为空，不处理
      Logger.d("NovelFragment", "onClickItem()| cardinfo is null");
    } else {
      if (position == 0) {// 删除
        // The dialog is shown on an Activity, so convertView's context must be one or the cast
        // throws ClassCastException.
        new ConfirmDialogBuilder().setTitle("确定删除所选的内容吗？")
            .setNegativeText("取消")
            .setPositiveText("确定")
            .setCancelable(false)
            .setDismissCallback(new DeleteConfirmCallback(this, novelItem))
            .show((Activity) convertView.getContext());
        // The event is recorded as soon as the dialog is shown, before the user confirms or
        // declines.
        DefaultUmengEventHelper.recordEvent("homeFile_list_more_remove_click");
      }
    }
  }
}
