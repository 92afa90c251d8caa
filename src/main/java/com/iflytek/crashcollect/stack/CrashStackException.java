/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.iflytek.crashcollect.stack;

/**
 * 崩溃信息无法提取关键堆栈
 */
public class CrashStackException extends Exception {

    public CrashStackException(String message) {
        super(message);
    }
}
