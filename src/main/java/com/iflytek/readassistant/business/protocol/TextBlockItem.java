/*
 * Holds one category as a protobuf nano message with three string fields: an id, a name and an
 * image URL. mergeFrom reads tags 10, 18 and 26, which are fields 1 to 3 with the length-delimited
 * wire type, until the input ends. writeTo writes only non-empty, non-null strings, and
 * computeSerializedSize counts the same fields so the cached size matches what is written.
 * parseFrom parses a whole byte array into a new instance.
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
 * A subscription category.
 */
public final class TextBlockItem extends MessageNano {
    private static volatile TextBlockItem[] cachedEmptyArray;
    public String categoryId = "";
    public String name = "";
    public String imgUrl = "";

    /**
     * The shared zero-length array is created once under the library's lazy-init lock. The second
     * null check inside the lock stops two threads that both saw null from creating separate
     * arrays.
     */
    public static TextBlockItem[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new TextBlockItem[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public TextBlockItem() {
        // -1 tells the base class the size has not been computed yet.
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
                    this.categoryId = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.imgUrl = input.readString();
                    break;
                }
                default:
                    // Any other tag is skipped without being stored, so re-serializing drops it. A
                    // false return ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.categoryId != null && !this.categoryId.equals("")) {
            output.writeString(1, this.categoryId);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(3, this.imgUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // An empty name, for example, adds nothing here, matching writeTo, which skips it.
        int size = super.computeSerializedSize();
        if (this.categoryId != null && !this.categoryId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.categoryId);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.imgUrl);
        }
        return size;
    }

    public static TextBlockItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TextBlockItem(), data);
    }
}
