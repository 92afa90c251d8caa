/*
 * Receives the tapped item's list position, its view and the data stored on the dialog.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(int position, View view, T data);
}
