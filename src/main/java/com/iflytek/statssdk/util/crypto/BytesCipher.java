/*
 * XOR cipher with the key repeated across the data. The input arrays are never modified.
 */
package com.iflytek.statssdk.util.crypto;

/**
 * 按密钥循环异或的对称变换，同一密钥再处理一次即还原
 */
public final class BytesCipher {

    /**
     * @return 新数组；data为null或密钥为空时返回null
     */
    public static byte[] process(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return null;
        }
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Example: with a 3-byte key, data index 4 uses key index 4 % 3 = 1.
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }
}
