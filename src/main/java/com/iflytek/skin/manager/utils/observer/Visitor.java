package com.iflytek.skin.manager.utils.observer;

/**
 * 观察者访问接口，由{@link ObserverList#forEach(Visitor)}对每个观察者调用
 */
public interface Visitor<T> {

    /**
     * 访问一个观察者；ObserverList不读取返回值
     */
    boolean visit(T observer);
}
