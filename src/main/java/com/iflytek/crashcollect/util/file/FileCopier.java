/*
 * Copies one regular file byte for byte in 8 KB chunks, creating any missing parent directories
 * first.
 */
package com.iflytek.crashcollect.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件拷贝
 */
public class FileCopier {

    /**
     * 拷贝文件，目标目录不存在时创建
     *
     * @return 是否拷贝成功
     */
    public static boolean copy(String srcPath, String destPath) {
        File src = new File(srcPath);
        // A directory or a missing source fails at once with false.
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // If mkdirs fails, opening the output stream then fails and the catch returns false.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The finally block still runs after this return and closes both streams.
            return true;
        } catch (Exception e) {
            // The output is closed before the delete so that no partial copy is left behind;
            // setting out to null keeps the finally block from closing it twice.
            FileUtil.closeQuietly(out);
            out = null;
            dest.delete();
            return false;
        } finally {
            FileUtil.closeQuietly(in);
            FileUtil.closeQuietly(out);
        }
    }
}
