/*
 * XORs the bytes of a string with a repeating key, and returns a fixed eight-byte array for null
 * or empty input.
 */
package com.iflytek.readassistant.business.content.describe;

import com.iflytek.common.core.util.StringUtils;

/**
 * 字符串异或（xor）编码解码工具类
 */
public final class XorCodec {

    private static byte[] xorKey = "REPLACE_WITH_KEY".getBytes();

    public static byte[] xorEncode(String unEncoded) {
        byte[] encoded;
        if (StringUtils.isEmpty(unEncoded)) {
            encoded = new byte[]{(byte) 0x75, (byte) 0x27, (byte) 0x23,
                    (byte) 0x64, (byte) 0x43, (byte) 0x26, (byte) 0x19,
                    (byte) 0x56};
        } else {
            // getBytes uses the platform default charset, so the input bytes depend on the device
            // encoding.
            encoded = unEncoded.getBytes();
            for (int i = 0; i < encoded.length; i++) {
                // Byte i is XORed in place with key byte i modulo the key length, and applying the
                // same step again restores the original bytes.
                encoded[i] ^= xorKey[i % xorKey.length];
            }
        }
        return encoded;
    }
}
