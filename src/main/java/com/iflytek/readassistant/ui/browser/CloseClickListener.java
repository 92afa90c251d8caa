/*
 * Click handler that closes the browser by finishing the CommonBrowserActivity it was built with.
 */
package com.iflytek.readassistant.ui.browser;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CommonBrowserActivity activity;

    CloseClickListener(CommonBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
