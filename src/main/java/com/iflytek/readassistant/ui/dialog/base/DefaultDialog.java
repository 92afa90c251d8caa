/*
 * Abstract layer that only passes the context on to BaseDialog and adds no behaviour.
 */
package com.iflytek.readassistant.ui.dialog.base;

import android.content.Context;

public abstract class DefaultDialog extends BaseDialog {

	public DefaultDialog(Context context) {
		super(context);
	}

}
