/*
 * Supplies the root View of the current layout when asked.
 */
package com.iflytek.fontchange;

import android.view.View;

public interface ViewProvider {
	/**
	 * 用于提供当前布局的根 View。
	 */
	View getRootView();
}
