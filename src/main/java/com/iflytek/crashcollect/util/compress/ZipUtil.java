/*
 * Packs a single file or a whole directory tree into a ZIP archive written beside it, named after
 * it with ".zip" appended. zipFile opens the output streams and hands them to addToZip, which
 * walks directories recursively and writes one entry per regular file. Each entry name starts with
 * "/" followed by the path from the zipped item down, so zipping a directory logs holding a.txt
 * yields the entry /logs/a.txt.
 */
package com.iflytek.crashcollect.util.compress;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.iflytek.crashcollect.util.file.FileUtil;

public class ZipUtil {

    // 文件压缩成ZIP文件并返回该文件
    public static File zipFile(String filePath) {
        File zipFile = null;
        File being = new File(filePath);
        // A missing path returns null instead of creating an archive.
        if (!being.exists()) {
            return zipFile;
        }
        String zippedFileName = being.getName() + ".zip";
        zipFile = new File(being.getParent(), zippedFileName);
        // An existing archive of the same name is deleted first so the new one replaces it.
        if (zipFile.exists()) {
            zipFile.delete();
        }
        FileOutputStream os = null;
        ZipOutputStream zos = null;
        try {
            os = new FileOutputStream(zipFile);
            zos = new ZipOutputStream(new BufferedOutputStream(os));
            String base = "/";
            addToZip(base, being, zos);
        } catch (Exception e) {
            // Any failure, including an IOException while reading a file, is rethrown unchecked,
            // and the partly written archive stays on disk.
            throw new RuntimeException(e);
        } finally {
            // The ZIP stream is closed first so it writes its central directory through the buffer
            // into the file; the file stream is closed after.
            FileUtil.closeQuietly(zos);
            FileUtil.closeQuietly(os);
        }
        return zipFile;
    }

    // 打包成ZIP文件  
    private static void addToZip(String base, File being, ZipOutputStream zos) throws IOException {
        FileInputStream is = null;
        BufferedInputStream bis = null;
        String entryName = base + being.getName();
        // Directories get no entry of their own, so an empty directory adds nothing to the
        // archive.
        if (being.isDirectory()) {
            for (File file : being.listFiles()) {
                // 文件需要递归下去,加到目录中  
                addToZip(entryName + "/", file, zos);
            }
        } else {
            try {
                int bufferSize = 10 * 1024;
                byte[] buffer = new byte[bufferSize];
                is = new FileInputStream(being);
                bis = new BufferedInputStream(is, bufferSize);
                // The entry is opened before its bytes are written and closed after, because the
                // ZIP stream writes data into its current entry.
                zos.putNextEntry(new ZipEntry(entryName));
                int bytesNumRead = 0;
                while ((bytesNumRead = bis.read(buffer, 0, bufferSize)) != -1) {
                    zos.write(buffer, 0, bytesNumRead);
                }
                zos.closeEntry();
            } finally {
                FileUtil.closeQuietly(bis);
                FileUtil.closeQuietly(is);
            }
        }
    }
}
