/*
 * Event object posted on the SETTING event bus channel when a radio setting option is chosen,
 * pairing the chosen item with a flag that tells a final choice from an intermediate one.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

/**
 * Event: radio setting item selected
 */
public final class EventSelectSettingItem {
    private RadioSettingItem item;
    /**
     * 是否为最后一次操作
     */
    private boolean last;

    /**
     * Posted with last false on each tap in the settings page and with last true once, when that
     * page is destroyed.
     */
    public EventSelectSettingItem(RadioSettingItem item, boolean last) {
        this.item = item;
        this.last = last;
    }

    /**
     * Gets the RadioSettingItem model.
     *
     * @return the selected ItemObj
     */
    public final RadioSettingItem getItem() {
        return item;
    }

    public final boolean isLast() {
        return last;
    }


    @Override
    public final String toString() {
        return "EventSelectSettingItem{" +
                "radioSettingItem=" + item +
                ", isLast=" + last +
                '}';
    }
}
