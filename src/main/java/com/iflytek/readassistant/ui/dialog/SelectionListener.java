/*
 * Callback that the subscribe guide adapter holds for reporting a change in selection.
 */
package com.iflytek.readassistant.ui.dialog;

public interface SelectionListener {

    void onSelectionChanged();
    
}
