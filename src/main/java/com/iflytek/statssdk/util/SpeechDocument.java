/*
 * Converts log text to and from stored bytes by XOR with the UTF-8 decimal digits of the log's
 * timestamp. decode therefore needs exactly the timestamp that encode was given.
 */
package com.iflytek.statssdk.util;

import com.iflytek.statssdk.util.crypto.BytesCipher;

import java.nio.charset.Charset;

/**
 * 日志内容入库前的编码：以日志时间戳为密钥变换，读出时用同一时间戳还原
 */
public final class SpeechDocument {

    private static final Charset UTF8 = Charset.forName("utf-8");

    public static byte[] encode(String logData, long timestamp) {
        return logData == null ? null : BytesCipher.process(logData.getBytes(UTF8), String.valueOf(timestamp).getBytes(UTF8));
    }

    public static String decode(byte[] data, long timestamp) {
        // Returns null when data is null, because BytesCipher rejects null data.
        byte[] result = BytesCipher.process(data, String.valueOf(timestamp).getBytes(UTF8));
        return result == null ? null : new String(result, UTF8);
    }
}
