/*
 * Receives the outcome of the create-category dialog and only records it, with one statistics
 * event when a category set is selected and another when the dialog is cancelled; the set itself
 * is not used here.
 */
package com.iflytek.readassistant.ui.main.document.title;

import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.document.DocumentSetCreateCallback;

final class CreateDocumentCallback implements DocumentSetCreateCallback {
	
	@Override
	public final void onSelected(DocumentSet documentSet) {
		DataStatisticsHelper.recordOpEvent("FT01063");
	}

	@Override
	public final void onCancel() {
		DataStatisticsHelper.recordOpEvent("FT01062");
	}
}
