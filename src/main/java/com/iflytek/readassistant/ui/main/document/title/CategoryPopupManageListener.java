/*
 * Opens the category management screen, records a statistics event and closes the popup.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.article.DocumentSetManagerActivity;

/**
 * 监听管理按钮的点击事件：
 * 1. 启动管理专辑界面
 * 2. 关闭Popup
 */
final class CategoryPopupManageListener implements View.OnClickListener {
	final CategoryPopup popup;
	
	CategoryPopupManageListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		// Must run before dismiss, because dismiss sets the popup's context to null.
		ActivityLauncher.startActivityForClass(
				this.popup.context, DocumentSetManagerActivity.class, null);
		DataStatisticsHelper.recordOpEvent("FT01061");
		popup.dismiss();
	}
}
