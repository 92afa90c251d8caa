/*
 * Callback fired when a column entry is chosen, passing that column's info.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;

public interface ColumnEntryCallback {
    void onColumnSelected(ColumnInfo columnInfo);
}
