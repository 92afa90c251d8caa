/*
 * Click handler for one countdown option row. It makes the option at its index the dialog's
 * pending choice and re-renders the rows.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.View;

import com.iflytek.readassistant.business.speech.document.countdown.CountdownOption;

final class CountDownOptionClickListener implements View.OnClickListener {
    final CountDownSetDialog dialog;
    final CountdownOption[] types;
    final int index;

    CountDownOptionClickListener(CountDownSetDialog dialog,
                                 CountdownOption[] types, int index) {
        this.dialog = dialog;
        this.types = types;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Only the choice inside the dialog changes here; nothing is applied until the positive
        // button is pressed.
        dialog.selectedType = types[index];
        dialog.refreshOptions();
    }
}
