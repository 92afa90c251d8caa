/*
 * Closes AddLocalFileActivity when the title bar's left image is tapped, by calling finish on it.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    FinishActivityListener(AddLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
