/*
 * Wraps a file input stream so that every byte read is XORed with a key derived from a novel's id,
 * which undoes what EncryptingFileOutputStream wrote. One cursor, pos, walks the key in a cycle
 * and is shared by the single-byte, array and skip paths. The bytes decode correctly only when
 * read from the file's start, in the same order they were written.
 */
package com.iflytek.readassistant.business.book.file;

import android.support.annotation.NonNull;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.content.describe.XorCodec;
import com.iflytek.readassistant.business.data.content.NovelItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class DecryptingFileInputStream extends FileInputStream {

    /**
     * Built once per stream from the item's novel id. The writing side uses the same derivation,
     * so the key bytes line up with the written bytes.
     */
    private byte[] key;
    private int pos;

    public DecryptingFileInputStream(NovelItem item, String name) throws FileNotFoundException {
        super(name);
        this.key = XorCodec.xorEncode(com.iflytek.common.core.util.codec.EncodingUtils.toBytes(item.getNovelId()));
        pos = 0;
    }

    @Override
    public final int read() throws IOException {
        int value = super.read();
        if (value == -1) {
            return -1;
        }
        byte b = (byte) value;
        b ^= key[pos];
        // Wraps at the key length: with a 4-byte key, pos runs 0, 1, 2, 3, 0, and so on.
        pos = (pos + 1) % key.length;
        return b & 0xFF;
    }

    /**
     * The JVM's FileInputStream reads a whole array without passing through read(byte[], int,
     * int), as Android's does; this keeps every read decrypted on both.
     */
    @Override
    public final int read(@NonNull byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
        if (CollectionUtils.isEmpty(buffer)) {
            return -1;
        }

        int read = super.read(buffer, offset, byteCount);

        // Only the bytes actually read are decoded. At end of stream read is -1, so the loop does
        // nothing and -1 is returned.
        for (int i = offset; i < buffer.length && i < offset + read; i++) {
            buffer[i] ^= key[pos];
            pos = (pos + 1) % key.length;
        }

        return read;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        // Moves the key cursor by the requested count modulo the key length. For example, skipping
        // 10 bytes with a 4-byte key moves pos forward by 2.
        pos = (pos + (int) (byteCount % key.length)) % key.length;
        return super.skip(byteCount);
    }

}
