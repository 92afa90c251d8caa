package com.iflytek.common.lib.task;

/**
 * TaskCallback 的抽象基类
 */
public abstract class TaskCallbackAdapter<T> implements TaskCallback<T> {
}
