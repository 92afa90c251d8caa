/*
 * Base64 without line wrapping in both directions. encode passes null through, and decode turns
 * any failure, including malformed input, into null.
 */
package com.iflytek.statssdk.util.codec;

import android.util.Base64;

public final class Base64Codec {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 非法输入返回null
     */
    public static byte[] decode(String str) {
        try {
            return Base64.decode(str, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
