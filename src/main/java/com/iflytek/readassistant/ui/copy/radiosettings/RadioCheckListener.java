/*
 * Reacts to a checked change in the activity's radio group by resolving the checked view id to its
 * item, storing it as the activity's selection, announcing it on the SETTING bus as a non-final
 * choice, and moving the check mark.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RadioSettingActivity activity;

    RadioCheckListener(RadioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioSettingItem selectedItem = activity.findItemById(checkedId);
        // An id that matches no item, such as -1 when the group is cleared, only shows a toast and
        // leaves selectedId unchanged.
        if (selectedItem == null) {
            activity.showToast("位置不正确");
            return;
        }
        activity.selectedId = checkedId;
        EventBusRegistry.getEventBus(EventChannel.SETTING)
                .post(new EventSelectSettingItem(selectedItem, false));

        RadioButton button = (RadioButton) activity.radioGroup.findViewById(checkedId);
        activity.checkButton(button);
    }
}
