package com.iflytek.readassistant.ui.copy.radiosettings;

/**
 * The interface Radio setting listener.
 */
public interface RadioSettingListener {
    /**
     * Item selected.
     *
     * @param radioSettingItem the ItemObj
     */
    void onItemSelected(RadioSettingItem radioSettingItem);
}
