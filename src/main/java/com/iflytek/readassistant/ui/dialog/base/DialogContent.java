/*
 * Holds a dialog's button area. The constructor stores the context and listener, builds the view
 * once through createView, and subclasses apply the button texts.
 */
package com.iflytek.readassistant.ui.dialog.base;

import android.content.Context;
import android.view.View;

public abstract class DialogContent {

	protected View view;
	public DialogActionListener listener;
	protected Context context;

	protected abstract View createView(Context context);

	public DialogContent(Context context, DialogActionListener l) {
		this.context = context;
		this.listener = l;
		// createView runs inside this constructor, where context and listener are already set but
		// subclass fields are not yet initialised.
		this.view = createView(context);
	}

	public final View getView() {
		return view;
	}

	public abstract void setPositiveText(String positiveText);

	public abstract void setNegativeText(String negativeText);

	public abstract void setNeutralText(String natuButtonText);

}
