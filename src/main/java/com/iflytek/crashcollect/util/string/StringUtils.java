/*
 * Null-tolerant string helpers: emptiness and whitespace checks, null-safe equality and
 * containment, trimming, UTF-8 encoding, and an MD5 hex digest.
 */
package com.iflytek.crashcollect.util.string;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 含有非空白字符
     */
    public static boolean hasText(CharSequence str) {
        if (str == null) {
            return false;
        }
        // Stops at the first non-whitespace character, so null, empty and all-whitespace text all
        // give false.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Gives the same result as equals; two nulls count as equal.
     */
    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean contains(String str, String part) {
        return str != null && part != null && str.contains(part);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * UTF-8编码，null返回null
     */
    public static byte[] toBytes(String str) {
        return str == null ? null : str.getBytes(UTF8);
    }

    /**
     * MD5摘要，十六进制小写
     */
    public static String digest(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Each of the 16 digest bytes becomes two lowercase hex digits, high nibble first, so
            // the result is always 32 characters; the byte 0x0a gives 0a and keeps its leading
            // zero.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(UTF8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The 0xf mask removes the sign bits that the shift carries in for negative bytes.
                // For example, byte 0xF3 is -13, -13 >> 4 is -1, and masking gives 15, which is
                // written as f.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            // A failure to get MD5 gives null, the same as null input.
            return null;
        }
    }
}
