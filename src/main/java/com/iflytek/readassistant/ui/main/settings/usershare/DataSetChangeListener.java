/*
 * Single-method callback used to signal that a data set has changed.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

public interface DataSetChangeListener
{
    void notifyDataSetChanged();
}
