/*
 * Nano protobuf message with four string fields (1, 2, 3 and 5) and an int32 status as field 4.
 * mergeFrom decodes it tag by tag, and writeTo leaves out empty strings and a zero status.
 * computeSerializedSize repeats those checks so the precomputed length matches what writeTo
 * writes.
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
 * A running activity (campaign page).
 */
public final class BookInfo2 extends MessageNano {
    /**
     * A shared zero-length array, created once under the library lock.
     */
    private static volatile BookInfo2[] cachedEmptyArray;
    public String activityId = "";
    public String url = "";
    public String type = "";
    public int status = 0;
    public String label = "";

    public static BookInfo2[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new BookInfo2[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public BookInfo2() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1 to 3, each length-delimited (n<<3|2).
                case 10: {
                    this.activityId = input.readString();
                    break;
                }
                case 18: {
                    this.url = input.readString();
                    break;
                }
                case 26: {
                    this.type = input.readString();
                    break;
                }
                // Tag 32 is field 4 with the varint wire type (4<<3|0). Field 4 arriving with any
                // other wire type has a different tag, falls to default and is skipped.
                case 32: {
                    this.status = input.readInt32();
                    break;
                }
                // Tag 42 is field 5 as a length-delimited string (5<<3|2).
                case 42: {
                    this.label = input.readString();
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
        if (this.activityId != null && !this.activityId.equals("")) {
            output.writeString(1, this.activityId);
        }
        if (this.url != null && !this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (this.type != null && !this.type.equals("")) {
            output.writeString(3, this.type);
        }
        // A status of 0 is not written, so 0 and an absent status decode alike. Negative values
        // are still written, and a negative int32 takes ten bytes as a varint.
        if (this.status != 0) {
            output.writeInt32(4, this.status);
        }
        if (this.label != null && !this.label.equals("")) {
            output.writeString(5, this.label);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.activityId != null && !this.activityId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.activityId);
        }
        if (this.url != null && !this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
        }
        if (this.status != 0) {
            // Must match the status check in writeTo; a status of 1 adds two bytes, one for the
            // tag and one for the value.
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
        }
        if (this.label != null && !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.label);
        }
        return size;
    }

    public static BookInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Builds a fresh instance; malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new BookInfo2(), data);
    }
}
