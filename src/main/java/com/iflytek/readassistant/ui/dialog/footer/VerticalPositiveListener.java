/*
 * Forwards a click on the vertical footer's positive button to the footer's action listener,
 * passing the clicked view unchanged.
 */
package com.iflytek.readassistant.ui.dialog.footer;

import android.view.View;

final class VerticalPositiveListener implements View.OnClickListener {

    final VerticalFooterDialog footer;

    VerticalPositiveListener(VerticalFooterDialog verticalFooterDialog) {
        footer = verticalFooterDialog;
    }

    @Override public final void onClick(View v) {
        footer.listener.onButtonClick(v);
    }
}
