/*
 * Shows a three-option radio dialog for the font size. The current mode from FontSettings is
 * turned into a selection value. Choices go to a RadioSelectionListener, which applies them.
 */
package com.iflytek.readassistant.ui.font;

import android.content.Context;

import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingDialog;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingItem;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置字体大小Dialog
 */
public final class FontSizeDialog {
    private Context context;
    private RadioSettingListener selectListener = new RadioSelectionListener(this);

    public FontSizeDialog(Context context) {
        this.context = context;
    }

    public final void showDialog() {
        String mode = FontSettings.getInstance().getFontMode();
        // An unrecognised mode keeps the value 0, the same as "font_standard".
        int selectId = 0;
        if ("font_standard".equals(mode)) {
            selectId = 0;
        } else if ("font_big".equals(mode)) {
            selectId = 1;
        } else if ("font_huge".equals(mode)) {
            selectId = 2;
        }

        List<RadioSettingItem> items = new ArrayList<RadioSettingItem>();
        // Item ids 1 to 3 are what RadioSelectionListener maps back to modes, while the selection
        // passed to the dialog uses 0 to 2 in the same order.
        items.add(new RadioSettingItem(1, 0, "正常"));
        items.add(new RadioSettingItem(2, 0, "大"));
        items.add(new RadioSettingItem(3, 0, "特大"));

        RadioSettingDialog radioSettingDialog = new RadioSettingDialog(context, items, selectId, selectListener);
        radioSettingDialog.show();
    }
}
