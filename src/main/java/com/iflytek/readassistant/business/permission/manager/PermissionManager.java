/*
 * Queues interceptors onto a PermissionHandler, so each request starts later on that handler's
 * thread rather than inside addRequest.
 */
package com.iflytek.readassistant.business.permission.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.permission.interceptor.PermissionInterceptor;

/**
 * 权限请求管理类
 *
 */
public final class PermissionManager {

	private final int requestMessageWhat = 1000;

	private Context context;

	private Handler handler;

	public PermissionManager(Context context) {
		// The no-argument Handler binds to the constructing thread's looper, so the manager must
		// be created on a thread that has one, such as the main thread.
		handler = new PermissionHandler(this);
		this.context = context;
	}

	/**
	 * 新增申请权限请求
	 * <p>
	 * 新提交的请求，先进入队列，而后才会被处理
	 *
	 * @param interceptor 权限申请拦截器
	 */
	public final void addRequest(PermissionInterceptor interceptor) {
		Logger.debug("PermissionManager", "addRequest");

		Message message = handler.obtainMessage();

		message.what = requestMessageWhat;
		message.obj = interceptor;
		handler.sendMessage(message);
	}

}
