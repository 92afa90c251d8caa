/*
 * Integer codes for how many ping replies came back, as constants in a class with no instances.
 */
package com.iflytek.readassistant.business.speech.document.stats;

/**
 * ping的结果，从1开始（统计时减1上报）
 */
final class PingResult {
    /** 全部收到回复，网络良好 */
    static final int SUCCESS = 1;
    /** 部分收到回复 */
    static final int PARTIAL = 2;
    /** 没有收到回复，网络很差 */
    static final int FAILED = 3;

    private PingResult() {
    }
}
