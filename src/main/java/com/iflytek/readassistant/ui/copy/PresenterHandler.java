/*
 * Carries presenter messages to the dialog view on the handler's thread: codes 1 and 3 show an
 * error or network-error text, and code 2 closes the dialog.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.core.util.Logging;

import java.lang.ref.WeakReference;

final class PresenterHandler extends Handler {

	/**
	 * A weak reference, so a pending message does not keep the presenter alive; once it is
	 * cleared, or the presenter is stopped, messages are ignored.
	 */
	private WeakReference<CopyReadDialogPresenter> presenterRef;

	PresenterHandler(CopyReadDialogPresenter presenter) {
		this.presenterRef = new WeakReference<CopyReadDialogPresenter>(presenter);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		CopyReadDialogPresenter presenter = presenterRef.get();
		if (null == presenter || presenter.isStopped()) {
			return;
		}
		switch (msg.what) {
		case 1:
			// 显示提示信息
			Logging.debug("CopyReadDialogPresenter",
					"MSG_SHOW_ERROR");
			// Only a String payload is shown; null or any other object is ignored.
			if (msg.obj != null
					&& msg.obj instanceof String) {
				String errorText = (String) msg.obj;
				// 显示错误提示
				if (presenter.view != null) {
					presenter.view.showError(errorText);
				}
			}
			break;
		case 2:
			// 关闭对话框
			Logging.debug("CopyReadDialogPresenter",
					"MSG_FINISH_DIALOG");
			// Closing needs no payload.
			presenter.view.finish2();
			break;
		case 3:
			// 通知用户网络未连接
			Logging.debug("CopyReadDialogPresenter",
					"MSG_SHOW_NET");
			if (msg.obj != null
					&& msg.obj instanceof String) {
				String netError = (String) msg.obj;
				// 显示网络错误提示
				if (presenter.view != null) {
					presenter.view.showNetworkError(netError);
				}
			}
			break;

		default:
			break;
		}
	}
}
