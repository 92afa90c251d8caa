/*
 * Counterpart of DecryptingFileInputStream: it writes each byte XORed with a key derived from the
 * novel id, moving one shared cursor through the key so the output decodes when read back from the
 * start. The array and single-byte writes are synchronized, so the cursor advances in the same
 * order the bytes reach the file.
 */
package com.iflytek.readassistant.business.book.file;

import android.support.annotation.NonNull;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.content.describe.XorCodec;
import com.iflytek.readassistant.business.data.content.NovelItem;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EncryptingFileOutputStream extends FileOutputStream {

    private byte[] key;
    private int pos;

    public EncryptingFileOutputStream(NovelItem item, String name) throws FileNotFoundException {
        super(name);
        this.key = XorCodec.xorEncode(com.iflytek.common.core.util.codec.EncodingUtils.toBytes(item.getNovelId()));
        pos = 0;
    }

    /**
     * The JVM's FileOutputStream writes a whole array without passing through write(byte[], int,
     * int), as Android's does; this keeps every write encrypted on both.
     */
    @Override
    public final void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized void write(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
        if (CollectionUtils.isEmpty(buffer)) {
            return;
        }

        // Encrypts a copy, so the caller's array is left exactly as given.
        buffer = buffer.clone();
        // Stops at the end of the requested range or the end of the array, whichever comes first.
        for (int i = offset; i < offset + byteCount & i < buffer.length; i++) {
            buffer[i] ^= key[pos];
            pos = (pos + 1) % key.length;
        }

        super.write(buffer, offset, byteCount);
    }

    @Override
    public final synchronized void write(int oneByte) throws IOException {
        byte b = (byte) oneByte;
        b ^= key[pos];
        pos = (pos + 1) % key.length;
        super.write(b);
    }

}
