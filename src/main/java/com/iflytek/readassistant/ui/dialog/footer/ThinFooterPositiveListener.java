/*
 * Forwards a click on the thin footer's positive button to the footer's action listener and passes
 * the clicked view unchanged.
 */
package com.iflytek.readassistant.ui.dialog.footer;

import android.view.View;

final class ThinFooterPositiveListener implements View.OnClickListener {

    final ThinFooterDialog footer;

    ThinFooterPositiveListener(ThinFooterDialog thinFooterDialog) {
        footer = thinFooterDialog;
    }

    @Override
    public final void onClick(View view) {
        footer.listener.onButtonClick(view);
    }
}
