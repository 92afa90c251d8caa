/*
 * Checked exception with a message only; it wraps no underlying cause.
 */
package com.iflytek.crashcollect.stack;

/**
 * 堆栈内容无法解析
 */
public class StackException extends Exception {

    public StackException(String message) {
        super(message);
    }
}
