/*
 * Carries a book source's five string fields and moves them to and from the protobuf wire format
 * via the nano runtime. mergeFrom reads tags until the input ends. writeTo emits each non-empty
 * string under field numbers 1 to 5. computeSerializedSize must count exactly what writeTo writes,
 * and parseFrom builds a fresh instance from a complete byte array.
 */
package com.iflytek.readassistant.business.server.api.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The site a novel is read from, and how its chapters are packed.
 */
public final class BookSourceEntity extends MessageNano {
    /**
     * Zero-length array returned by emptyArray, lazily created with double-checked locking;
     * volatile is what makes that pattern publish correctly.
     */
    private static volatile BookSourceEntity[] cachedEmptyArray;
    public String sourceId = "";
    public String sourceName = "";
    public String type = "";
    public String encryptPolicy = "";
    public String compressMode = "";

    public static BookSourceEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new BookSourceEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public BookSourceEntity() {
        // -1 tells the runtime the serialized size is not cached yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // 0 from readTag means the input is exhausted.
                case 0:
                    return this;
                case 10: {
                    this.sourceId = input.readString();
                    break;
                }
                case 18: {
                    this.sourceName = input.readString();
                    break;
                }
                case 26: {
                    this.type = input.readString();
                    break;
                }
                case 34: {
                    this.encryptPolicy = input.readString();
                    break;
                }
                case 42: {
                    this.compressMode = input.readString();
                    break;
                }
                default:
                    // Any other tag is skipped and not stored, so re-serializing drops fields this
                    // class does not know; false comes back only for an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are both omitted, so after a round trip a null becomes "".
        if (this.sourceId != null && !this.sourceId.equals("")) {
            output.writeString(1, this.sourceId);
        }
        if (this.sourceName != null && !this.sourceName.equals("")) {
            output.writeString(2, this.sourceName);
        }
        if (this.type != null && !this.type.equals("")) {
            output.writeString(3, this.type);
        }
        if (this.encryptPolicy != null && !this.encryptPolicy.equals("")) {
            output.writeString(4, this.encryptPolicy);
        }
        if (this.compressMode != null && !this.compressMode.equals("")) {
            output.writeString(5, this.compressMode);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must skip the same null or empty fields as writeTo, or the cached size and the written
        // bytes disagree.
        int size = super.computeSerializedSize();
        if (this.sourceId != null && !this.sourceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sourceId);
        }
        if (this.sourceName != null && !this.sourceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.sourceName);
        }
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
        }
        if (this.encryptPolicy != null && !this.encryptPolicy.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.encryptPolicy);
        }
        if (this.compressMode != null && !this.compressMode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.compressMode);
        }
        return size;
    }

    public static BookSourceEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException on malformed or truncated bytes.
        return MessageNano.mergeFrom(new BookSourceEntity(), data);
    }
}
