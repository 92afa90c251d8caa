/*
 * Null-tolerant emptiness check: null text and zero-length text both count as empty.
 */
package com.iflytek.skin.manager.utils.common;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() <= 0;
    }
}
