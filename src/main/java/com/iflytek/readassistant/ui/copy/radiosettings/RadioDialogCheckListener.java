/*
 * Dialog counterpart of the activity's check listener, which records the checked item's id in the
 * dialog and moves the check mark but posts no event, so a choice reaches the callback only when
 * the dialog is confirmed.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioDialogCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RadioSettingDialog dialog;

    RadioDialogCheckListener(RadioSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioSettingItem selectedItem = dialog.findItemById(checkedId);
        if (selectedItem != null) {
            dialog.selectedId = checkedId;
            RadioButton button = (RadioButton) dialog.radioGroup.findViewById(checkedId);
            dialog.checkButton(button);
        }

    }
}
