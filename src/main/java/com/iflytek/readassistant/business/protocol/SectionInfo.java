/*
 * Holds one programme entry, an id string and a 64-bit duration, as a protobuf nano message.
 * mergeFrom reads it from the wire, writeTo writes only non-default fields, and
 * computeSerializedSize must count exactly what writeTo writes.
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
 * A day-listen programme: its id and length.
 */
public final class SectionInfo extends MessageNano {
    private static volatile SectionInfo[] cachedEmptyArray;
    public String dayListenId = "";
    public long duration = 0L;

    public static SectionInfo[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new SectionInfo[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public SectionInfo() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.dayListenId = input.readString();
                    break;
                }
                // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), read as a signed 64-bit varint
                // into duration.
                case 16: {
                    this.duration = input.readInt64();
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept. A false result ends the parse
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.dayListenId != null && !this.dayListenId.equals("")) {
            output.writeString(1, this.dayListenId);
        }
        // A zero duration is treated as unset and not written, so a reader sees 0 either way.
        if (this.duration != 0) {
            output.writeInt64(2, this.duration);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.dayListenId != null && !this.dayListenId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.dayListenId);
        }
        // Mirrors the condition in writeTo. If the two diverge, the length prefix written for a
        // nested SectionInfo would not match its bytes.
        if (this.duration != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
        }
        return size;
    }

    public static SectionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SectionInfo(), data);
    }
}
