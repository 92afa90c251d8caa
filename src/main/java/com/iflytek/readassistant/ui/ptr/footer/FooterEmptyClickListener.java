/*
 * Click handler on the footer's loading area; its onClick is empty, so taps there do nothing.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.view.View;

final class FooterEmptyClickListener implements View.OnClickListener {
    final DefaultLoadMoreFooter footer;

    FooterEmptyClickListener(DefaultLoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
    }
}
