/*
 * Base class that connects interceptors to the permission event channel: init and register
 * subscribe, destroy unsubscribes, and all three are final so every subclass handles the bus the
 * same way.
 */
package com.iflytek.readassistant.business.permission.interceptor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 抽象的拦截器
 *
 */
public abstract class AbstractPermissionInterceptor implements PermissionInterceptor {

	private final String tag = "AbstractPermissionInterceptor";

	@Override
	public final void init() {
		Logger.debug(tag, "init");
		register();
	}

	@Override
	public final void destroy() {
		Logger.debug(tag, "destroy");
		EventBusRegistry.unregisterIfRegistered(this, EventChannel.PERMISSION);
	}

	protected final void register() {
		EventBusRegistry.registerIfAbsent(this, EventChannel.PERMISSION);
	}
}
