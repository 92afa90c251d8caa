/*
 * Coarse network categories returned by NetworkTypeDetector.
 */
package com.iflytek.crashcollect.util.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, UNKNOWN
}
