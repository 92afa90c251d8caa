/*
 * Fallback callback that keeps DialogCallback's canDismiss, which returns true, so the confirm
 * button always closes the dialog.
 */
package com.iflytek.readassistant.ui.dialog;

/**
 * 默认回调，允许关闭对话框
 *
 */
final class DefaultDialogCallback extends DialogCallback{

	final ConfirmDialogBuilder builder;

	DefaultDialogCallback(ConfirmDialogBuilder builder) {
		this.builder = builder;
	}

}
