/*
 * Holds the default level and mode and clamps any value outside 1 to 3 back to them; for example,
 * normalizeLevel(0) returns 2.
 */
package com.iflytek.statssdk.config;

/**
 * 日志选项取值
 * <p>
 * level(上传时机，库中timely列)：1实时上传，2任意网络上传，3仅wifi上传；
 * mode(存储方式，库中impt列)：1直接入库，2先存内存再入库，3仅存内存
 */
public final class EventOptions {

    public static final int DEFAULT_LEVEL = 2;
    public static final int DEFAULT_MODE = 1;

    /**
     * 取值不在1~3时返回默认值
     */
    public static int normalizeLevel(int level) {
        return level >= 1 && level <= 3 ? level : DEFAULT_LEVEL;
    }

    /**
     * normalizeMode(0) and normalizeMode(4) both return 1, while 1, 2 and 3 pass through
     * unchanged.
     */
    public static int normalizeMode(int mode) {
        return mode >= 1 && mode <= 3 ? mode : DEFAULT_MODE;
    }
}
