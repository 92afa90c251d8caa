/*
 * String checks that accept null, plus a random trace id.
 */
package com.iflytek.statssdk.util;

import java.util.UUID;

public final class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两者都为null时也相等
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * 32位无分隔符的随机串，用作traceId
     */
    public static String uuid() {
        // Removes the four hyphens from the 36-character UUID text, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
