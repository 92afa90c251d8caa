/*
 * Takes a chosen category from the adapter, passes it to the popup's DocumentTitleSelectListener
 * and then closes the popup; a null choice is ignored.
 */
package com.iflytek.readassistant.ui.main.document.title;

final class CategoryPopupChooseListener implements OnDocumentTitleChosenListener {
	final CategoryPopup popup;
	
	CategoryPopupChooseListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onChosen(DocumentTitleInfo documentTitle) {
		if (documentTitle != null) {
			// 通知外部监听器
			if (this.popup.listener != null) {
				// Runs before dismiss, so onSelect reaches the listener before onDismiss does.
				popup.listener.onSelect(documentTitle);
			}
			
			// 关闭弹窗
			popup.dismiss();
		}
	}
}
