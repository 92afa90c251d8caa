/*
 * Applies the popup's callbacks to the title view: a chosen category's name replaces the middle
 * text, and closing the popup brings back the hidden buttons. A null choice leaves the text
 * unchanged.
 */
package com.iflytek.readassistant.ui.main.document.title;

final class DocumentTitleViewListener implements DocumentTitleSelectListener {
	final DocumentTitleView titleView;
	
	DocumentTitleViewListener(DocumentTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public final void onSelect(DocumentTitleInfo title) {
		if (title != null) {
			titleView.middleTextView.setText(title.getCategoryName());
		}
	}

	@Override
	public final void onDismiss() {
		titleView.showTopParts();
	}
}
