/*
 * Keeps a lazily created, duplicate-free list of observers and hands each one to a visitor on
 * dispatch.
 */
package com.iflytek.fontchange.observer;

import java.util.ArrayList;

/**
 * <p>
 * 观察者工具，实现 Observer 的观察者注册功能。
 *
 */
public final class ObserverList<T>{
	/**
	 * Stays null until the first add, so remove and dispatch handle null as an empty list.
	 */
	private ArrayList<T> observers;

	public final void add(T observer) {
		if (observers == null) {
			observers = new ArrayList<>();
		}
		// An observer that is already present, compared with equals, is not added again.
		if(!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public final void remove(T observer) {
		if (observers != null && observers.contains(observer)) {
			observers.remove(observer);
		}
	}
	
	/**
	 * 启动 发布工作，将对象通过 Visitor 分发到具体监听者。
	 * @param accept 访问每个监听者的 Visitor
	 */
	public final void dispatch(ObserverVisitor<T> accept) {
		if (observers != null) {
			// 遍历副本，分发期间可安全增删监听者
			@SuppressWarnings("unchecked")
			ArrayList<T> tmprox = (ArrayList<T>) observers.clone();
			// Observers are visited in the order they were first added.
			for (T observer : tmprox) {
				accept.accept(observer);
			}
		}
	}
}
