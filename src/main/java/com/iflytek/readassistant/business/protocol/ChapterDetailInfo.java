/*
 * Nano protobuf message with seven single string fields (1 to 7) and a repeated string field 8
 * held in labels. mergeFrom overwrites single fields and appends to labels. writeTo omits empty
 * single strings but writes every non-null label, and computeSerializedSize applies the same rules
 * so the precomputed length matches.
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
 * A column (channel of articles).
 */
public final class ChapterDetailInfo extends MessageNano {
    /**
     * A shared zero-length array, created at most once under the library lock.
     */
    private static volatile ChapterDetailInfo[] cachedEmptyArray;
    public String columnId = "";
    public String title = "";
    public String desc = "";
    public String imgUrl = "";
    public String largeImgUrl = "";
    public String audioUrl = "";
    public String type = "";
    /**
     * Starts as the library's shared empty string array; merging always allocates a new array, so
     * the shared one is never written into.
     */
    public String[] labels = WireFormatNano.EMPTY_STRING_ARRAY;

    public static ChapterDetailInfo[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ChapterDetailInfo[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ChapterDetailInfo() {
        // -1 means the serialized size is not computed yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18, 26, 34, 42, 50 and 58 are fields 1 to 7, each length-delimited
                // (n<<3|2).
                case 10: {
                    this.columnId = input.readString();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 26: {
                    this.desc = input.readString();
                    break;
                }
                case 34: {
                    this.imgUrl = input.readString();
                    break;
                }
                case 42: {
                    this.largeImgUrl = input.readString();
                    break;
                }
                case 50: {
                    this.audioUrl = input.readString();
                    break;
                }
                case 58: {
                    this.type = input.readString();
                    break;
                }
                case 66: {
                    // Tag 66 is field 8, length-delimited (8<<3|2). This counts how many field-8
                    // entries follow back to back, so the array is sized once.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.labels == null ? 0 : this.labels.length;
                    // Existing labels are kept and the new ones appended. For example, ["a"] plus
                    // two incoming labels gives an array of length 3.
                    String[] array = new String[i + count];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, array, 0, i);
                    }
                    // Continuing the example: slot 1 reads a string and consumes the next field-8
                    // tag, and slot 2 reads the last string without reading a tag, so the outer
                    // loop sees the following tag.
                    for (; i < array.length - 1; i++) {
                        array[i] = input.readString();
                        input.readTag();
                    }
                    array[i] = input.readString();
                    this.labels = array;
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
        if (this.columnId != null && !this.columnId.equals("")) {
            output.writeString(1, this.columnId);
        }
        if (this.title != null && !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(3, this.desc);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(4, this.imgUrl);
        }
        if (this.largeImgUrl != null && !this.largeImgUrl.equals("")) {
            output.writeString(5, this.largeImgUrl);
        }
        if (this.audioUrl != null && !this.audioUrl.equals("")) {
            output.writeString(6, this.audioUrl);
        }
        if (this.type != null && !this.type.equals("")) {
            output.writeString(7, this.type);
        }
        // Only null entries are skipped; an empty-string label is still written, unlike the single
        // string fields.
        if (this.labels != null) {
            for (String element : this.labels) {
                if (element != null) {
                    output.writeString(8, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each branch mirrors writeTo, including counting every non-null label; otherwise the
        // cached size would disagree with the output.
        int size = super.computeSerializedSize();
        if (this.columnId != null && !this.columnId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.columnId);
        }
        if (this.title != null && !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
        }
        if (this.largeImgUrl != null && !this.largeImgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.largeImgUrl);
        }
        if (this.audioUrl != null && !this.audioUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.audioUrl);
        }
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.type);
        }
        if (this.labels != null) {
            for (String element : this.labels) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(8, element);
                }
            }
        }
        return size;
    }

    public static ChapterDetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ChapterDetailInfo(), data);
    }
}
