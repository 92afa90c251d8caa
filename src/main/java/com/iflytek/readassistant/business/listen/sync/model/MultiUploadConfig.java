/*
 * Describes one part of a multi-part upload as a trace id plus a zero-based index among count
 * parts.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import android.text.TextUtils;

public final class MultiUploadConfig {

    private String traceId;
    private int index;
    private int count;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isValid() {
        // For count 3, only index 0 to 2 with a non-empty trace id passes. Count 0 fails for every
        // index.
        return !TextUtils.isEmpty(traceId) && 0 <= index && index < count;
    }

    public boolean isLast() {
        // The trace id is not checked here. With count 3 only index 2 is last, and index -1 with
        // count 0 is not.
        return 0 <= index && index == count - 1;
    }

    @Override
    public String toString() {
        return "MultiUploadConfig{" +
                "mTraceId='" + traceId + '\'' +
                ", mIndex=" + index +
                ", mCount=" + count +
                '}';
    }
}
