/*
 * Holds the ShareManager singleton, created when this class first loads.
 */
package com.iflytek.readassistant.base.share;

/**
 * 单例持有类
 */
final class ShareManagerHolder {
    static ShareManager INSTANCE = new ShareManager((byte) 0);
}
