/*
 * When its canDismiss is called, clears all playback history and switches the owning activity to
 * its empty view, then returns the base class's decision.
 */
package com.iflytek.readassistant.ui.history;

import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.ui.dialog.DialogCallback;

/**
 * 清空最近播放历史记录的确认对话框
 */
final class ClearConfirmAction extends DialogCallback {
	final ClearHistoryListener clearListener;

	ClearConfirmAction(ClearHistoryListener clearListener) {
		super();
		this.clearListener = clearListener;
	}

	@Override
	public final boolean canDismiss() {
		HistoryManager.getInstance().clearHistory();
		clearListener.activity.showEmptyView();
		return super.canDismiss();
	}
}
