/*
 * Dismiss listener for the confirm dialog. It calls resolveCallback on the builder when the dialog
 * closes, and the returned callback is not used here.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener{

	final ConfirmDialogBuilder builder;

	DismissListener(ConfirmDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onDismiss(DialogInterface arg0) {
		builder.resolveCallback();
	}
	
}
