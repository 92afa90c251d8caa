/*
 * Closes any AutoCloseable, ignoring null and swallowing whatever close throws.
 */
package com.iflytek.statssdk.io;

/**
 * 关闭时的异常一律忽略
 */
final class CloseUtils {

    static void close(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
