/*
 * Confirm-button handler: the dialog closes only when the resolved callback's canDismiss returns
 * true, so a custom callback returning false keeps it open.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener{

	final ConfirmDialogBuilder builder;
	final DialogBuilder dialog;

	PositiveClickListener(ConfirmDialogBuilder builder, DialogBuilder dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if(builder.resolveCallback().canDismiss()) {
			dialog.dismiss();
		}
	}
	
}
