/*
 * Handles the ignore button: it asks the dialog's presenter to ignore the shown version, then
 * closes the dialog.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.view.View;

final class IgnoreVersionClickListener implements View.OnClickListener {
    final AutoVersionCheckDialog dialog;

    IgnoreVersionClickListener(AutoVersionCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.updater.ignoreVersion(dialog.versionInfo);
        dialog.dismiss();
    }
}
