/*
 * Click handler for the title bar's clear text. When history has entries, it opens a confirm
 * dialog that cannot be cancelled, and ClearConfirmAction performs the wipe. The statistics event
 * is recorded on every click, even when history is empty and no dialog appears.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;

import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;

/**
 * 清空最近播放历史记录的监听
 */
final class ClearHistoryListener implements View.OnClickListener {
	final ReadHistoryActivity activity;

	ClearHistoryListener(ReadHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View listener) {
		if (!HistoryManager.getInstance().isHistoryEmpty()) {
			new ConfirmDialogBuilder()
					.setTitle("确定要清空最近播放的内容吗？").setNegativeText("取消")
					.setPositiveText("清空").setCancelable(false)
					.setDismissCallback(new ClearConfirmAction(this)).show(activity);
		}
		DataStatisticsHelper.recordOpEvent("FT01006");
	}
}
