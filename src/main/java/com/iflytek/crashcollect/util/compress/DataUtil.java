/*
 * Compresses and decompresses whole byte arrays in memory with GZIP, and XORs a key over the start
 * of an array. compress and decompress are inverses: bytes produced by compress can be given to
 * decompress to get the input back. Neither method throws on a stream error; each logs the
 * IOException and returns null instead. No state is shared between calls.
 */
package com.iflytek.crashcollect.util.compress;

import com.iflytek.crashcollect.util.Logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DataUtil {

    /**
     * 方法描述：对输入byte[]类型的数据压缩存储
     */
    public static byte[] compress(byte[] input) {
        // Stays null if compression fails, so callers must treat a null return as failure.
        byte[] result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(input);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);

            // Copies the input through in 8 KB chunks; an empty input writes no data but still
            // yields a GZIP header and trailer.
            int len = 0;
            byte[] buffer = new byte[8192];
            while ((len = byteArrayInputStream.read(buffer)) != -1) {
                gZIPOutputStream.write(buffer, 0, len);
            }
            // finish writes the remaining deflated data and the GZIP trailer into the byte stream,
            // so the array taken below is complete before any close.
            gZIPOutputStream.finish();

            if (android.os.Build.VERSION.SDK_INT != 19) { // API 19 上跳过 flush
                gZIPOutputStream.flush();
            }
            result = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Logging.e("DataUtil", "gZip() error!", e);
        } catch (NumberFormatException e) {
            Logging.e("DataUtil", "gZip() error!", e);
        } finally {
            // Streams are closed whether or not compression succeeded; close errors are ignored
            // because the result has already been taken.
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Inflates a GZIP byte array into a new array of exactly the decompressed length; input must
     * be non-null because its length is read before the try block, and malformed or empty data is
     * logged and yields null.
     */
    public static byte[] decompress(byte[] input) {
        byte[] result = null;

        ByteArrayInputStream bais = null;
        DataInputStream in = null;
        GZIPInputStream ginzip = null;

        // The buffer starts at 100 times the compressed length and grows when needed; for example,
        // a 2,000-byte input starts with a 200,000-byte buffer.
        byte[] buffer = new byte[input.length * 100];
        int offset = 0;
        try {
            bais = new ByteArrayInputStream(input);
            ginzip = new GZIPInputStream(bais);
            in = new DataInputStream(ginzip);
            // Each pass reads up to 1024 bytes at offset, first growing the buffer when fewer than
            // 1024 bytes of room remain.
            while (true) {
                int size = 1024;
                if (offset + size > buffer.length) {
                    // Example: a 10-byte input gives a 1,000-byte buffer; at offset 0, 0 + 1024 >
                    // 1000, so it grows to max(2000, 1024) = 2000 bytes.
                    buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, offset + size));
                }
                // read returns -1 only at the end of the decompressed stream; any other count
                // advances offset.
                if ((size = in.read(buffer, offset, size)) != -1) {
                    offset += size;
                } else {
                    break;
                }
            }
            // Trims the over-allocated buffer down to the bytes actually read.
            result = new byte[offset];
            System.arraycopy(buffer, 0, result, 0, offset);
        } catch (IOException e) {
            Logging.e("DataUtil", "unGZip() error!", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                }
            }
            if (ginzip != null) {
                try {
                    ginzip.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * 方法描述：简单异或加密
     */
    public static final byte[] xor(byte[] srcSrc, byte[] key) {
        // XORs only the first key.length bytes, in place: result is the same array as srcSrc, so
        // the caller's input is changed and returned. Example: a 5-byte source with a 2-byte key
        // changes bytes 0 and 1 and leaves bytes 2 to 4 as they were.
        byte[] result = srcSrc;
        // A null or empty key, or one longer than the source, returns null and leaves the source
        // untouched; srcSrc itself must be non-null.
        if (key == null || key.length == 0 || key.length > srcSrc.length) {
            result = null;
        } else {
            int i = 0;
            for (i = 0; i < key.length; i++) {
                result[i] = (byte) (srcSrc[i] ^ key[i]);
            }
        }
        return result;
    }
}
