package com.iflytek.fontchange.observer;

/**
 * <p>
 * {@link ObserverList#dispatch(ObserverVisitor)} 用来访问每个监听者的接口。
 */
public interface ObserverVisitor<T> {
	/**
	 * 访问一个监听者；返回值不被 ObserverList 读取
	 */
	boolean accept(T observer);
}
