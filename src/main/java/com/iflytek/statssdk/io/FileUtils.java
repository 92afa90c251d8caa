/*
 * Reads and writes whole files as bytes, with variants that guard access by an exclusive lock
 * taken through tryLock. Plain reads go through readStream. Locked reads and writes open the file
 * in read-write mode, give up at once when the lock is held elsewhere, and release the lock before
 * closing the file. Failures are swallowed; reads then return null.
 */
package com.iflytek.statssdk.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class FileUtils {

    /**
     * 读取文件
     *
     * @param file 文件
     * @return =null 失败
     */
    public static byte[] readFile(File file) {
        byte[] result = null;
        // A missing file or any read error gives null; an existing empty file gives an empty
        // array.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                result = readStream(fis);
            } catch (Exception e) {
            } finally {
                CloseUtils.close(fis);
            }
        }
        return result;
    }

    /**
     * 文件加锁读取，未拿到锁时返回null
     *
     * @param filePath 文件路径
     * @return =null 失败
     */
    public static byte[] readFileLocked(String filePath) {
        byte[] result = null;
        File file = new File(filePath);
        if (file.exists()) {
            RandomAccessFile raf = null;
            FileLock flock = null;
            ByteArrayOutputStream baos = null;
            try {
                // 加锁读取
                raf = new RandomAccessFile(file, "rw");
                // tryLock does not wait: it returns null when another process holds the lock, and
                // the method then returns null; an overlapping lock held inside this process
                // throws, which is caught the same way.
                flock = raf.getChannel().tryLock();
                if (null != flock) {
                    baos = new ByteArrayOutputStream();
                    int read = 0;
                    byte[] buffer = new byte[8 * 1024];
                    while ((read = raf.read(buffer)) != -1) {
                        baos.write(buffer, 0, read);
                    }
                    result = baos.toByteArray();
                }
            } catch (Exception e) {
            } finally {
                CloseUtils.close(flock);
                CloseUtils.close(raf);
                CloseUtils.close(baos);
            }
        }
        return result;
    }

    /**
     * 读取stream
     */
    private static byte[] readStream(InputStream is) {
        // Does not close the input stream; readFile closes it.
        byte[] result = null;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            int read;
            byte[] buffer = new byte[8 * 1024];
            while ((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            result = output.toByteArray();
        } catch (Exception e) {
        } finally {
            CloseUtils.close(output);
        }
        return result;
    }

    /**
     * 加锁写文件，文件不存在时先创建
     *
     * @param filePath 文件路径
     * @param data     待写入数据
     * @return 始终返回false
     */
    public static boolean writeFile(String filePath, byte[] data) {
        File file = new File(filePath);
        FileLock flock = null;
        RandomAccessFile raf = null;
        try {
            if (!file.exists()) file.createNewFile();
            raf = new RandomAccessFile(file, "rw");
            flock = raf.getChannel().tryLock();
            // Without the lock nothing is written.
            if (null != flock) {
                raf.write(data);
                // Writes from position 0 and then truncates to data.length, so stale bytes are
                // dropped: a 100-byte file rewritten with 40 bytes ends at 40 bytes.
                raf.setLength(data.length);
            }
            // Every path returns false, so the result tells the caller nothing about success.
            return false;
        } catch (Exception e) {
        } finally {
            CloseUtils.close(flock);
            CloseUtils.close(raf);
        }
        return false;
    }

}
