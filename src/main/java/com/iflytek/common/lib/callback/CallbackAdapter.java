package com.iflytek.common.lib.callback;

/**
 * Callback 的抽象基类，子类按需覆写 onResult / onError
 */
public abstract class CallbackAdapter<T> implements Callback<T> {
}
