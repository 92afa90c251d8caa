/*
 * Files a document handed back by DocumentHandler into the current category, showing a toast on
 * some calls when the add was a background one.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;

final class AddToListCallback implements DocumentCallback {

	final CopyReadDialogPresenter	presenter;

	private boolean					alreadyAdded	= false;
	/**
	 * Holds the constructor's addToList argument. The toast branch below runs only while it is
	 * false; the presenter passes foregroundRead here, so it runs for background reads.
	 */
	private boolean					showFeedback;

	AddToListCallback(
			CopyReadDialogPresenter copyReadDialogPresenter,
			boolean addToList) {
		this.presenter = copyReadDialogPresenter;
		this.showFeedback = addToList;
	}

	@Override
	public void onDocumentSelected(DocumentItem documentInfo) {
		ArticleDataHelper.addToCurrentCategory(documentInfo);
		if (!showFeedback) {
			// alreadyAdded flips on every call, so the toast shows on the first, third and other
			// odd calls and is skipped on the even ones.
			if (!alreadyAdded) {
				CopyReadDialogPresenter.showToast(ReadAssistantApp
						.getAppContext()
						.getString(
								R.string.already_add_to_list));
			}
			alreadyAdded = !alreadyAdded;
		}

	}
}
