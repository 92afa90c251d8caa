/*
 * Small file helpers: quiet closing, recursive deletion, and writing a UTF-8 string to a stream
 * the caller still owns.
 */
package com.iflytek.crashcollect.util.file;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 删除文件或目录(含其内容)
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null for a plain file or an unreadable directory, which skips the loop.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result covers only this file or directory; if any child could not be removed,
        // deleting the directory returns false.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * 以UTF-8写入字符串，不关闭流
     */
    public static void writeString(OutputStream output, String content) throws IOException {
        // A null stream or null content does nothing rather than raising an error.
        if (output != null && content != null) {
            output.write(content.getBytes("UTF-8"));
            output.flush();
        }
    }
}
