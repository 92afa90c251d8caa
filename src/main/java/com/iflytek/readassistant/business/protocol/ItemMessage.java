/*
 * Writes its fields only when they differ from their defaults, and computeSerializedSize applies
 * the same tests so that the size it reports matches the bytes written. mergeFrom reads the fields
 * back by wire tag, merging a repeated header into the existing one and skipping unknown fields.
 * The shared empty array is created once under the library's lazy-init lock.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano message with a nested ArticleEntity header as field 1, followed by a string and four integer
 * fields.
 */
public final class ItemMessage extends
        MessageNano {

    /**
     * A zero-length array shared by all callers, created once; the volatile field and the second
     * null check inside the lock stop concurrent callers from each publishing one.
     */
    private static volatile ItemMessage[] _emptyArray;
    public ArticleEntity header;
    public String title;
    public long size;
    public int type;
    public int status;
    public int flag;

    public static ItemMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * All defaults are values that writeTo skips, so a fresh message serializes to zero bytes. A
     * cachedSize of -1 marks the size as not yet computed.
     */
    public ItemMessage() {
        this.header = null;

        this.title = "";

        this.size = 0L;

        this.type = 0;

        this.status = 0;

        this.flag = 0;

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // title must not be null, because equals is called on it here and in
        // computeSerializedSize.
        if (!this.title.equals("")) {
            output.writeString(2, this.title);
        }
        // A 64-bit varint takes 1 to 10 bytes; for example, a size of 300 is 2 varint bytes plus 1
        // tag byte, 3 in all.
        if (this.size != 0L) {
            output.writeInt64(3, this.size);
        }
        if (this.type != 0) {
            output.writeInt32(4, this.type);
        }
        if (this.status != 0) {
            output.writeInt32(5, this.status);
        }
        if (this.flag != 0) {
            output.writeInt32(6, this.flag);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // This local size shadows the size field, so the field is read as this.size below and the
        // two must not be confused when editing.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.header);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        // The test must match the one in writeTo exactly, or the reported size and the written
        // bytes diverge.
        if (this.size != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.size);
        }
        // A negative int32 is sized as a 10-byte varint, so a type of -1 adds 11 bytes.
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.status);
        }
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.flag);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, and 24, 32, 40 and 48 are fields 3 to 6 as varints; 0 ends the
            // input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields not listed below are skipped, and parsing ends when the library
                    // returns false.
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing header is merged into, so a repeated field 1, or a call on a
                    // filled message, combines its contents instead of replacing the header.
                    if (this.header == null) {
                        this.header = new ArticleEntity();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 24: {
                    this.size = input.readInt64();
                    break;
                }
                case 32: {
                    this.type = input.readInt32();
                    break;
                }
                case 40: {
                    this.status = input.readInt32();
                    break;
                }
                case 48: {
                    this.flag = input.readInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a fresh message, so fields absent from the data keep their defaults; malformed
     * input raises InvalidProtocolBufferNanoException.
     */
    public static ItemMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemMessage(),
                data);
    }

}
