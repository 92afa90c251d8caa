/*
 * Click handler on the footer's no-more area; its onClick is empty, so taps there do nothing.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.view.View;

final class FooterNoMoreClickListener implements View.OnClickListener {
    final DefaultLoadMoreFooter footer;

    FooterNoMoreClickListener(DefaultLoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
    }
}
