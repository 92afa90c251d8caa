/*
 * Nano protobuf message with four strings (fields 1 to 4) and an int64 order (field 5). mergeFrom
 * decodes it, while writeTo and computeSerializedSize skip null or empty strings and a zero order
 * using the same tests, so the computed size matches the written bytes.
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
 * A listen category.
 */
public final class CategoryEntity extends MessageNano {
    /**
     * A lazily created zero-length array shared by all callers, guarded by the library lock.
     */
    private static volatile CategoryEntity[] cachedEmptyArray;
    public String categorySid = "";
    public String categoryCid = "";
    public String name = "";
    public String imgUrl = "";
    public long order = 0L;

    public static CategoryEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new CategoryEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public CategoryEntity() {
        // -1 means the size is not computed yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18, 26 and 34 are fields 1 to 4, each length-delimited (n<<3|2); a
                // repeated field overwrites the earlier value.
                case 10: {
                    this.categorySid = input.readString();
                    break;
                }
                case 18: {
                    this.categoryCid = input.readString();
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    break;
                }
                case 34: {
                    this.imgUrl = input.readString();
                    break;
                }
                // Tag 40 is field 5 with the varint wire type (5<<3|0), read as int64.
                case 40: {
                    this.order = input.readInt64();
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
        if (this.categorySid != null && !this.categorySid.equals("")) {
            output.writeString(1, this.categorySid);
        }
        if (this.categoryCid != null && !this.categoryCid.equals("")) {
            output.writeString(2, this.categoryCid);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(4, this.imgUrl);
        }
        // An order of 0 is omitted, so after decoding it cannot be told apart from an unset order.
        if (this.order != 0) {
            output.writeInt64(5, this.order);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Mirrors writeTo. For example, categorySid "ab" with everything else empty gives 1 tag
        // byte, 1 length byte and 2 bytes, 4 in total.
        int size = super.computeSerializedSize();
        if (this.categorySid != null && !this.categorySid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.categorySid);
        }
        if (this.categoryCid != null && !this.categoryCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.categoryCid);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
        }
        if (this.order != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.order);
        }
        return size;
    }

    public static CategoryEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new CategoryEntity(), data);
    }
}
