package com.iflytek.readassistant.ui.dialog;

import android.view.View;

/**
 * Reports which item was tapped, then closes the dialog.
 */
final class ItemClickListener implements View.OnClickListener {
    final int index;
    final CommonMoreDialog dialog;

    ItemClickListener(CommonMoreDialog dialog, int position) {
        this.dialog = dialog;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        // A callback must have been set with setCallback before any item is clicked. It runs
        // before dismiss, so the dialog is still showing during the callback.
        dialog.callback.onItemClick(this.index, view, dialog.data);
        dialog.dismiss();
    }
}
