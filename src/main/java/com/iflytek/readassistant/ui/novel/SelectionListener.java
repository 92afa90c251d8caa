/*
 * Callback fired by FileDeleteItemClickListener after a row's selection flips.
 */
package com.iflytek.readassistant.ui.novel;

public interface SelectionListener {

	public abstract void onSelectionChanged();
}
