/*
 * Protocol-buffer nano message for a theme: seven singular fields plus a repeated string list of
 * labels under field 6. mergeFrom overwrites singular fields and appends labels. writeTo emits
 * every non-null label and only the non-default singular values. computeSerializedSize applies the
 * same checks, so its total matches what writeTo outputs.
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
 * A hot theme: a titled group of articles.
 */
public final class ThemeEntity extends MessageNano {
    /**
     * Lazily created shared empty array, volatile for the double-checked read in emptyArray.
     */
    private static volatile ThemeEntity[] cachedEmptyArray;
    public String themeId = "";
    public String title = "";
    public String desc = "";
    public String imgUrl = "";
    public String largeImgUrl = "";
    /**
     * Defaults to the library's shared empty string array, not null, so appending and looping work
     * from the start.
     */
    public String[] labels = WireFormatNano.EMPTY_STRING_ARRAY;
    public int uv = 0;
    public String type = "";
    public long updateTime = 0L;

    public static ThemeEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ThemeEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ThemeEntity() {
        // -1 tells the library the serialized size is not cached yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are (field << 3) | wire type. 10 through 42 are fields 1 to 5 and 50 is field
            // 6, all length-delimited; 56 and 72 are fields 7 and 9 as varints, and 66 is field 8,
            // length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.themeId = input.readString();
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
                    // The run of consecutive field-6 tags is counted ahead so the labels array
                    // grows once per run; labels already held stay in front.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.labels == null ? 0 : this.labels.length;
                    String[] array = new String[i + count];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, array, 0, i);
                    }
                    // All but the last label are followed by readTag, which consumes the next
                    // field-6 tag; the last leaves the next tag for the outer loop. Example: one
                    // label held and a run of two more give an array of 3, with the new labels at
                    // indices 1 and 2.
                    for (; i < array.length - 1; i++) {
                        array[i] = input.readString();
                        input.readTag();
                    }
                    array[i] = input.readString();
                    this.labels = array;
                    break;
                }
                case 56: {
                    this.uv = input.readInt32();
                    break;
                }
                case 66: {
                    this.type = input.readString();
                    break;
                }
                case 72: {
                    this.updateTime = input.readInt64();
                    break;
                }
                default:
                    // Unknown tags are skipped and not kept; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.themeId != null && !this.themeId.equals("")) {
            output.writeString(1, this.themeId);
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
        if (this.labels != null) {
            // Empty labels are still written, unlike empty singular strings, because only null
            // entries are skipped; a null label vanishes on a round trip.
            for (String element : this.labels) {
                if (element != null) {
                    output.writeString(6, element);
                }
            }
        }
        if (this.uv != 0) {
            output.writeInt32(7, this.uv);
        }
        if (this.type != null && !this.type.equals("")) {
            output.writeString(8, this.type);
        }
        // updateTime is written only when non-zero, so 0 and absent read back the same.
        if (this.updateTime != 0) {
            output.writeInt64(9, this.updateTime);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.themeId != null && !this.themeId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.themeId);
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
        // Counts each non-null label the same way writeTo writes it; mismatched checks would make
        // the cached size wrong.
        if (this.labels != null) {
            for (String element : this.labels) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(6, element);
                }
            }
        }
        if (this.uv != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.uv);
        }
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.type);
        }
        if (this.updateTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.updateTime);
        }
        return size;
    }

    public static ThemeEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a fresh instance; malformed input throws InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ThemeEntity(), data);
    }
}
