/*
 * Describes a category record (two ids, a name, an image URL and a sort key) as a protobuf message
 * for the nano runtime. writeTo and computeSerializedSize apply the same skip-if-default checks
 * field by field, and mergeFrom reads the tags back. A round trip therefore restores every field
 * that was set to a non-default value.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Category extends MessageNano {

    private static volatile Category[] _emptyArray;

    public String categorySid;

    public String categoryCid;

    public String name;

    public String imgUrl;

    public long sort;

    /**
     * Lazily builds a single shared empty array under the runtime lock, so repeated Category
     * fields can use it as a non-null default.
     */
    public static Category[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Category[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Strings default to "" and must stay non-null, because the serializer compares each one with
     * equals.
     */
    public Category() {
        this.categorySid = "";
        this.categoryCid = "";
        this.name = "";
        this.imgUrl = "";
        this.sort = 0;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.categorySid.equals("")) {
            output.writeString(1, this.categorySid);
        }
        if (!this.categoryCid.equals("")) {
            output.writeString(2, this.categoryCid);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            output.writeString(4, this.imgUrl);
        }
        // sort is written as a varint int64. Zero is omitted, and a negative value takes ten
        // bytes.
        if (this.sort != 0) {
            output.writeInt64(5, this.sort);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.categorySid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.categorySid);
        }
        if (!this.categoryCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.categoryCid);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
        }
        if (this.sort != 0) {
            // The final field returns directly instead of adding to size, which gives the same
            // total.
            return size + CodedOutputByteBufferNano.computeInt64Size(5, this.sort);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 40 is field 5 with the varint wire type (5 × 8 + 0). Tags 10, 18, 26 and 34 are
            // the length-delimited strings for fields 1 to 4.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.categorySid = input.readString();
                    break;
                case 18:
                    this.categoryCid = input.readString();
                    break;
                case 26:
                    this.name = input.readString();
                    break;
                case 34:
                    this.imgUrl = input.readString();
                    break;
                case 40:
                    this.sort = input.readInt64();
                    break;
                default:
                    // Skips fields this message does not know, so input carrying extra field
                    // numbers still parses. A false return ends the parse with the fields read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static Category parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Category(), data);
    }
}
