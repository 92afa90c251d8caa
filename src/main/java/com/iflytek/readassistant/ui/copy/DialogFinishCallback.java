package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;

/**
 * 完成回调，关闭复制朗读对话框
 */
final class DialogFinishCallback implements
		LoginCompleteCallback {

	/**
	 * Holds the listener only to reach its activity when the task completes.
	 */
	final CopyReadClickListener			owner;

	DialogFinishCallback(CopyReadClickListener listener) {
		owner = listener;
	}

	@Override
	public void onComplete() {

		// Runs before finish() so the activity's own step happens while it is still open.
		CopyReadDialogActivity activity = this.owner.activity;
		// Reads later: the text is added in the background, without foreground playback.
		if (activity.dialogPresenter != null) {
			activity.dialogPresenter.handleRead(false, activity.fromShare, activity.clipboardContent);
		}
		this.owner.activity.finish();

	}
}
