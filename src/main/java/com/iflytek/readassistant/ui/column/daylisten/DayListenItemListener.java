/*
 * Callback that a row view invokes with its bound item when tapped.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;

/**
 * 某日听条目的监听器
 */
public interface DayListenItemListener {
    void onItemClick(DayListenInfo info);
}
