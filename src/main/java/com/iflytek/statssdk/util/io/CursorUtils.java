/*
 * Closes a cursor once, skipping null or already closed cursors and ignoring errors from close.
 */
package com.iflytek.statssdk.util.io;

import android.database.Cursor;

public final class CursorUtils {

    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }
}
