/*
 * Holds one chapter record (an id, a name, a content address, a word count and a sort key) and
 * converts it to and from the protobuf wire format with the nano runtime. parseFrom creates a
 * blank instance and lets the runtime fill it through mergeFrom, one tag at a time. Before writeTo
 * runs, the runtime calls computeSerializedSize to size the output. Both methods must skip exactly
 * the same default values. The constructor sets cachedSize to -1, so the first size request
 * computes the size.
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
 * A chapter of a novel.
 */
public final class ChapterItem2 extends MessageNano {
    /**
     * A shared zero-length array, created once under the runtime's lock. It is volatile so that a
     * thread passing the first null check in emptyArray sees a fully built array.
     */
    private static volatile ChapterItem2[] cachedEmptyArray;
    public String chapterId = "";
    public String name = "";
    public String contentUrl = "";
    public long words = 0L;
    public long sort = 0L;

    public static ChapterItem2[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ChapterItem2[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ChapterItem2() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until readTag returns 0. That happens at the end of the buffer, or at the
        // limit set when this chapter is read as a nested message.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number times 8 plus the wire type. So 10 is field 1 with type
                // 2 (a length-delimited string). If the same tag appears again, the later value
                // overwrites the earlier one.
                case 10: {
                    this.chapterId = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.contentUrl = input.readString();
                    break;
                }
                // Tags 32 and 40 are fields 4 and 5 with wire type 0 (varint), each read as a
                // signed 64-bit value.
                case 32: {
                    this.words = input.readInt64();
                    break;
                }
                case 40: {
                    this.sort = input.readInt64();
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept, so they are lost when the chapter
                    // is written again. A false result means an end-group tag was met, and parsing
                    // stops there.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null or empty strings and zero numbers are never written, so a reader gets the defaults
        // back. For example, a null name comes back as an empty string.
        if (this.chapterId != null && !this.chapterId.equals("")) {
            output.writeString(1, this.chapterId);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.contentUrl != null && !this.contentUrl.equals("")) {
            output.writeString(3, this.contentUrl);
        }
        // A negative count or sort key is still written, but as a ten-byte varint, so -1 costs 11
        // bytes including its one-byte tag.
        if (this.words != 0) {
            output.writeInt64(4, this.words);
        }
        if (this.sort != 0) {
            output.writeInt64(5, this.sort);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Applies the same tests as writeTo in the same order. If the two disagree, the size the
        // runtime reserves no longer matches the bytes written.
        int size = super.computeSerializedSize();
        if (this.chapterId != null && !this.chapterId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.chapterId);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.contentUrl != null && !this.contentUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.contentUrl);
        }
        if (this.words != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.words);
        }
        if (this.sort != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.sort);
        }
        return size;
    }

    /**
     * Parses the whole array. Malformed bytes throw InvalidProtocolBufferNanoException, and an
     * empty array gives an instance with every field at its default.
     */
    public static ChapterItem2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterItem2(), data);
    }
}
