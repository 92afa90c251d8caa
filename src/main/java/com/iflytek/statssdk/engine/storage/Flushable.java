/*
 * Lets callers make a storage write out what it buffers.
 */
package com.iflytek.statssdk.engine.storage;

public interface Flushable {
    void flush();
}
