/*
 * Cancel-button handler: it resolves the builder's callback without checking canDismiss, then
 * dismisses through the DialogBuilder, so cancelling always closes the dialog.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

	final ConfirmDialogBuilder builder;
	final DialogBuilder dialog;

	NegativeClickListener(ConfirmDialogBuilder builder, DialogBuilder dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.resolveCallback();
		dialog.dismiss();
	}
	
}
