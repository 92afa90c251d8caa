/*
 * Completion callback with one no-argument method, onComplete.
 */
package com.iflytek.readassistant.business.data.query;

public interface DataCallback<DATA> {
    void onComplete();
}
