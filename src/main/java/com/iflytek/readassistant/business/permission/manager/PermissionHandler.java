/*
 * Handles queued permission requests on the handler's looper thread. A message with what 1000, the
 * value PermissionManager sends, runs init and then start on its interceptor; other values are
 * ignored.
 */
package com.iflytek.readassistant.business.permission.manager;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.permission.interceptor.PermissionInterceptor;

final class PermissionHandler extends Handler {

	final PermissionManager manager;

	PermissionHandler(PermissionManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1000:
				PermissionInterceptor interceptor = null;
				try {
					interceptor = (PermissionInterceptor) msg.obj;
					Logger.debug("PermissionManager", "handleAddRequest");
					if (interceptor != null) {
						interceptor.init();

						interceptor.start();
					}
				} catch (Exception e) {
					Logger.warn("PermissionManager", "handleMessage error", e);
					if (interceptor != null) {
						interceptor.destroy();
					}
				}
				break;
			default:
				break;
		}
	}
}
