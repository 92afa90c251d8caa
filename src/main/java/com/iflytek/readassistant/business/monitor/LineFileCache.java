/*
 * Keeps monitoring records as newline-separated lines in one file, along with a cached line count.
 * Appends, reads and deletions hold a shared lock so they do not interleave across threads. The
 * count is loaded lazily from the file while it is zero and is re-read after a successful delete.
 */
package com.iflytek.readassistant.business.monitor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class LineFileCache {
    /**
     * Guards file access and lineCount updates in append, readLines and deleteLine2.
     */
    private Object lock;

    private String filePath;
    /**
     * Zero means not yet known, so append and getLineCount re-read the count from the file
     * whenever it is zero, even when the file really is empty.
     */
    private int lineCount;

    public LineFileCache(String filePath) {
        lock = new Object();
        lineCount = 0;

        this.filePath = filePath;
    }

    public final int append(String data) {
        // Null strings and strings of one character or fewer are ignored, and the current count is
        // still returned.
        if ((data != null) && (data.length() > 1)) {
            synchronized (lock) {
                if (lineCount == 0) {
                    lineCount = FileCacheUtils.readLineCount(filePath);
                }

                // A newline is added after each record, and the count grows only if the write
                // succeeded.
                boolean success = FileCacheUtils.appendText(filePath, data + "\n");
                int lines = countLines(data);
                if (success) {
                    this.lineCount = (lineCount + lines);
                }
            }
        }
        return lineCount;
    }

    /**
     * Counts one line for non-empty text plus one for each newline after the first character, e.g.
     * "a\nb" gives 1 + 1 = 2 and "ab" gives 1.
     */
    private static int countLines(String content) {
        int lines = 0;
        if (content != null) {
            char[] chars = content.toCharArray();
            if (content.length() > 0) {
                lines = 1;
            }
            for (int i = 1; i < content.length(); i++) {
                if (chars[i] == '\n') {
                    lines++;
                }
            }
        }
        return lines;
    }

    public final ArrayList<String> readLines() {
        synchronized (lock) {
            return readLinesFrom(filePath);
        }
    }

    /**
     * Reads the whole file as UTF-8, splits it on newlines and returns at most the first 500
     * lines; a missing or empty file, or a read error, yields an empty list.
     */
    private static ArrayList<String> readLinesFrom(String filePath) {
        ArrayList<String> lines = new ArrayList<String>();
        RandomAccessFile reader;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                reader = new RandomAccessFile(file, "r");

                int size = (int) reader.length();
                if (size <= 0) {
                    Logger.debug("LogFile", "myReadLines file size == 0");
                } else {
                    byte[] bytes = new byte[size];
                    reader.read(bytes);
                    String raw = new String(bytes, "utf-8");
                    String[] array = raw.split("\n");

                    // The 500 cap bounds one upload batch, and the remaining lines stay in the
                    // file for a later read.
                    for (int i = 0; (i < array.length) && (i < 500); i++) {
                        lines.add(array[i]);
                    }
                    Logger.debug("LogFile", "myReadLines size＝" + size + " line=" + lines.size());
                }
                reader.close();
            }
        } catch (IOException e) {
            Logger.debug("LogFile", "readLines file failed. " + filePath);
        }
        return lines;
    }

    /**
     * A negative argument leaves the file untouched and returns the cached count.
     */
    public final int deleteLine2(int beginLine) {
        if (beginLine < 0) {
            return lineCount;
        }

        synchronized (lock) {
            // The line count is re-read from the file only when the delete reports success, so a
            // failed delete keeps the old count.
            if (FileCacheUtils.deleteLines(filePath, beginLine)) {
                lineCount = FileCacheUtils.readLineCount(filePath);
            }
        }

        Logger.debug("LogFile", "deleteLine(" + beginLine + ")" + filePath + " FILE_LINE="
                + lineCount);
        return lineCount;
    }

    public final int getLineCount() {
        if (lineCount == 0) {
            lineCount = FileCacheUtils.readLineCount(filePath);
        }
        return lineCount;
    }
}
