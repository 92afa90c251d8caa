/*
 * Holds one span's tag and start time; toString reads the clock, so the logged duration ends when
 * toString runs.
 */
package com.iflytek.readassistant.base.cache;

final class TimeUsage {
    String tag;
    long startTime;

    TimeUsage() {
    }

    @Override
    public final String toString() {
        long endTime = System.currentTimeMillis();
        return "[" + tag + "] startTime = " + startTime + ", endTime = " + endTime + ", time usage = " + (endTime - startTime);
    }
}
