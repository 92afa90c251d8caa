/*
 * Static entry point for permission requests: init creates one shared PermissionManager, and
 * request wraps each call in a new BasePermissionInterceptor and queues it there.
 */
package com.iflytek.readassistant.business.permission;

import android.content.Context;

import com.iflytek.readassistant.business.permission.interceptor.PermissionResultListener;
import com.iflytek.readassistant.business.permission.manager.PermissionManager;

import java.util.List;

/**
 * 权限帮助类
 *
 */
public final class PermissionHelper {

	private static PermissionManager manager;

	/**
	 * 初始化帮助类
	 * <p>
	 * 使用前，都要进行初始化.建议在Application中进行
	 *
	 * @param context 应用上下文
	 */
	public static void init(Context context) {
		// Double-checked creation: the outer check skips locking once the manager exists, and the
		// inner one stops two threads from both creating one. Only the first context is kept.
		if (manager != null) {
			return;
		}
		synchronized (PermissionHelper.class) {
			if (manager == null) {
				manager = new PermissionManager(context);
			}
		}
	}

	/**
	 * 发起权限申请
	 *
	 * @param context     发起权限申请的上下文
	 * @param permissions 待申请的权限列表
	 * @param listener    申请结果监听
	 */
	public static void request(Context context, List<String> permissions
			, PermissionResultListener listener) {
		BasePermissionInterceptor interceptor =
				new BasePermissionInterceptor(context, permissions, listener);
		// Before init the request is dropped and the listener is never called.
		if (manager != null) {
			manager.addRequest(interceptor);
		}
	}

}
