/*
 * Category keys for content lists; the history presenter tags its list with history.
 */
package com.iflytek.readassistant.ui.column;

public enum ColumnPageType {
    home,
    history
}
