/*
 * Records a statistics event and opens the create-category dialog over the still-open popup; the
 * dialog's result only records statistics through CreateDocumentCallback.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.document.DocumentSetDialogLauncher;

/**
 * 监听创建专辑按钮的点击事件:
 * 弹出创建专辑弹窗
 */
final class CategoryPopupCreateListener implements View.OnClickListener {
	final CategoryPopup popup;
	
	CategoryPopupCreateListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		DataStatisticsHelper.recordOpEvent("FT01060");

		// show the dialog
		DocumentSetDialogLauncher.getInstance().show((Activity) popup.context,
				new CreateDocumentCallback());
	}
}
