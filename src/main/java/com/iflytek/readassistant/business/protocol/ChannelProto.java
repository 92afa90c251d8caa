/*
 * Nano protobuf message pairing an int64 id (field 1) with a name string (field 2). It is decoded
 * by mergeFrom, and written by writeTo only for a non-zero id and a non-empty name.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A news channel.
 */
public final class ChannelProto extends MessageNano {
    /**
     * A shared zero-length array, created once with double-checked locking.
     */
    private static volatile ChannelProto[] cachedEmptyArray;
    public long id = 0L;
    public String name = "";

    public static ChannelProto[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ChannelProto[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ChannelProto() {
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type (1<<3|0); tag 18 below is field 2,
                // length-delimited.
                case 8: {
                    this.id = input.readInt64();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An id of 0 is not written. For example, id 5 encodes as tag byte 8 followed by 5, two
        // bytes in total.
        if (this.id != 0) {
            output.writeInt64(1, this.id);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must apply the same tests as writeTo; for id 5 and an empty name it returns 2.
        int size = super.computeSerializedSize();
        if (this.id != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        return size;
    }

    public static ChannelProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new ChannelProto(), data);
    }
}
