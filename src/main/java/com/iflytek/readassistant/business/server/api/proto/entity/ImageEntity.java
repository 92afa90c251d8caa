/*
 * Protocol-buffer nano message for an image, with string fields 1, 4 and 5 and int32 fields 2 and
 * 3. mergeFrom reads tags until the input ends. writeTo emits only the fields that differ from
 * their defaults. computeSerializedSize uses the same conditions as writeTo, so the length it
 * reports matches the bytes written.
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
 * One picture of an article, banner or splash: its address, size, label and description.
 */
public final class ImageEntity extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the library's lock; volatile so the
     * double-checked read in emptyArray always sees a fully published array.
     */
    private static volatile ImageEntity[] cachedEmptyArray;
    public String imgUrl = "";
    public int width = 0;
    public int height = 0;
    public String label = "";
    public String desc = "";

    public static ImageEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ImageEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ImageEntity() {
        // -1 marks the serialized size as not yet computed, so the library works it out on first
        // use.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type: 10 is field 1, length-delimited; 16 and
            // 24 are fields 2 and 3 as varints; 34 and 42 are fields 4 and 5, length-delimited; 0
            // means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.imgUrl = input.readString();
                    break;
                }
                case 16: {
                    this.width = input.readInt32();
                    break;
                }
                case 24: {
                    this.height = input.readInt32();
                    break;
                }
                case 34: {
                    this.label = input.readString();
                    break;
                }
                case 42: {
                    this.desc = input.readString();
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept; parsing stops early when
                    // parseUnknownField reports an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings and zero ints are not written, so after a round trip they read back as the
        // same defaults; null strings are likewise skipped.
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(1, this.imgUrl);
        }
        if (this.width != 0) {
            output.writeInt32(2, this.width);
        }
        if (this.height != 0) {
            output.writeInt32(3, this.height);
        }
        if (this.label != null && !this.label.equals("")) {
            output.writeString(4, this.label);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(5, this.desc);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.imgUrl);
        }
        if (this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.height);
        }
        if (this.label != null && !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.desc);
        }
        return size;
    }

    public static ImageEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fills a new instance; malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ImageEntity(), data);
    }
}
