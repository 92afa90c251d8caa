/*
 * Applies the font size chosen in FontSizeDialog. It maps the item id to a mode, hands it to
 * FontSettings, and posts a FontChangedEvent on the FONT channel of the shared event bus.
 */
package com.iflytek.readassistant.ui.font;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingItem;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingListener;

/**
 * 字体大小选择回调
 */

final class RadioSelectionListener implements RadioSettingListener {
    final FontSizeDialog dialog;

    RadioSelectionListener(FontSizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(RadioSettingItem item) {
        if (item != null) {
            int selectId = item.getId();
            // Ids other than 1, 2 and 3 fall back to "font_standard".
            String fontMode = "font_standard";
            if (1 == selectId) {
                fontMode = "font_standard";
            } else if (2 == selectId) {
                fontMode = "font_big";
            } else if (3 == selectId) {
                fontMode = "font_huge";
            }

            // The event is posted right after the scale request is issued, before
            // FontScaleCallback reports the outcome, so listeners may run before the new scale has
            // taken effect.
            FontSettings.getInstance().setFontMode(fontMode);
            //发送消息,更换Icon
            EventBusRegistry.getEventBus(EventChannel.FONT).post(new FontChangedEvent());
        }
    }
}
