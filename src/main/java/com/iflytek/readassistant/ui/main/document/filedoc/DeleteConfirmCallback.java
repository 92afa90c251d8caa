/*
 * Dialog callback that deletes one document when the delete confirmation closes, reaching the
 * presenter through the click listener's owning fragment.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.ui.dialog.DialogCallback;

/**
 * 删除确认弹框回调
 *
 */
final class DeleteConfirmCallback extends DialogCallback {
  final DeleteItemClickListener listener;
  final NovelItem document;

  DeleteConfirmCallback(DeleteItemClickListener deleteItemClickListener, NovelItem novelItem) {
    listener = deleteItemClickListener;
    document = novelItem;
  }

  @Override
  public final boolean canDismiss() {
    // The delete request goes to the presenter first, and the return value is left to the base
    // callback.
    listener.owner.presenter.deleteDocument(document);
    return super.canDismiss();
  }
}
