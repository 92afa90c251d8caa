/*
 * Linear layout manager for the browser list that ignores a child's request to be scrolled on
 * screen.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NoScrollLayoutManager extends RaLinearLayoutManager {
	final BrowserActivity activity;

	NoScrollLayoutManager(BrowserActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final boolean requestChildRectangleOnScreen(RecyclerView parent, View view, Rect rect, boolean arg1, boolean arg2)
	{
		// Reports the request as handled without scrolling, so a child taking focus does not make
		// the list jump.
		return true;
	}
}
