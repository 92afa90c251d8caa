package com.iflytek.readassistant.business.permission.interceptor;

/**
 * 权限申请拦截器接口
 *
 * <p>
 * 整个拦截过程分为三个环节.
 * 首先,初始化拦截器,对应方法为{@link #init()};
 * 然后,开始拦截,对应方法为{@link #start()};
 * 不在使用拦截器时，需要进行拦截器销毁
 */
public interface PermissionInterceptor {

	/**
	 * 初始化.
	 * <p>
	 * 这里,初始化拦截器时会做一些准备工作,比如向EventBus注册相应事件
	 */
	void init();

	/**
	 * 开始拦截,这是真正执行拦截的方法.
	 */
	void start();

	/**
	 * 销毁拦截器
	 * <p>
	 * 这里,拦截器销毁会做收尾工作,比如解除EventBus注册.
	 */
	void destroy();

}
