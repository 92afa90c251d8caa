/*
 * Callback through which dialog content reports a button tap to its dialog.
 */
package com.iflytek.readassistant.ui.dialog.base;

import android.view.View;

public interface DialogActionListener {

	void onButtonClick(View button);

}
