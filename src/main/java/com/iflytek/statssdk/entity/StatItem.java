/*
 * Mutable statistic record whose fields ActiveLogStore reads and writes directly.
 */
package com.iflytek.statssdk.entity;

/**
 * 统计项<br/><br/>
 *
 */
final class StatItem {
    int type;
    String name;
    int value;
    long lastTime;
    final ActiveLogStore owner;

    StatItem(ActiveLogStore activeLog) {
        owner = activeLog;
    }
}
