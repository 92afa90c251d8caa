/*
 * Carries a subscription source's descriptive texts and image addresses, plus flags, a count and a
 * time that describe the user's relation to it. It converts them to and from the protobuf wire
 * format with the nano runtime. Fields 1–6 are strings, fields 7, 9 and 11 are booleans, field 8
 * is a 32-bit integer and field 10 is a 64-bit integer. mergeFrom reads them by tag, and writeTo
 * emits only non-default values. computeSerializedSize mirrors writeTo field for field, so the
 * size the runtime computes first matches the output. The constructor sets cachedSize to -1, so
 * that size is computed on first use.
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
 * A subscription source and the user's state on it.
 */
public final class ContentAttribute extends MessageNano {
    /**
     * The zero-length array is built once, under double-checked locking on the runtime's lock, and
     * then shared.
     */
    private static volatile ContentAttribute[] cachedEmptyArray;
    public String subId = "";
    public String showName = "";
    public String name = "";
    public String summary = "";
    public String imageUrl = "";
    public String largeImgUrl = "";
    /**
     * A false boolean is never written, so on the wire an explicit false looks the same as a
     * missing field.
     */
    public boolean subed = false;
    public int subCount = 0;
    public boolean isNew = false;
    public long subTime = 0L;
    public boolean fixed = false;

    public static ContentAttribute[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ContentAttribute[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ContentAttribute() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops over tags until readTag returns 0 at the end of input. Each case stores one field,
        // and a later occurrence of a field overwrites an earlier one.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10 to 50 go up in steps of 8. Each is the field number times 8 plus wire
                // type 2, so 42 is field 5 (imageUrl) and 50 is field 6 (largeImgUrl).
                case 10: {
                    this.subId = input.readString();
                    break;
                }
                case 18: {
                    this.showName = input.readString();
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    break;
                }
                case 34: {
                    this.summary = input.readString();
                    break;
                }
                case 42: {
                    this.imageUrl = input.readString();
                    break;
                }
                case 50: {
                    this.largeImgUrl = input.readString();
                    break;
                }
                // Tags 56 to 88 use wire type 0 (varint). For example, 56 is 7 × 8 and 88 is 11 ×
                // 8.
                case 56: {
                    this.subed = input.readBool();
                    break;
                }
                case 64: {
                    this.subCount = input.readInt32();
                    break;
                }
                case 72: {
                    this.isNew = input.readBool();
                    break;
                }
                case 80: {
                    this.subTime = input.readInt64();
                    break;
                }
                case 88: {
                    this.fixed = input.readBool();
                    break;
                }
                default:
                    // Other tags are skipped and discarded. A false result marks an end-group tag
                    // and ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null or empty strings are left out, so each of them comes back as an empty string after
        // a round trip.
        if (this.subId != null && !this.subId.equals("")) {
            output.writeString(1, this.subId);
        }
        if (this.showName != null && !this.showName.equals("")) {
            output.writeString(2, this.showName);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (this.summary != null && !this.summary.equals("")) {
            output.writeString(4, this.summary);
        }
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            output.writeString(5, this.imageUrl);
        }
        if (this.largeImgUrl != null && !this.largeImgUrl.equals("")) {
            output.writeString(6, this.largeImgUrl);
        }
        // A true flag costs two bytes: one tag byte and one value byte. A false flag costs
        // nothing.
        if (this.subed) {
            output.writeBool(7, this.subed);
        }
        // A negative subCount is sign-extended to a ten-byte varint. So -1 takes 11 bytes in
        // total, and computeInt32Size gives the same figure.
        if (this.subCount != 0) {
            output.writeInt32(8, this.subCount);
        }
        if (this.isNew) {
            output.writeBool(9, this.isNew);
        }
        // subTime is a plain varint. For example, 1000 needs two value bytes plus the one-byte tag
        // 80, which makes 3 bytes.
        if (this.subTime != 0) {
            output.writeInt64(10, this.subTime);
        }
        if (this.fixed) {
            output.writeBool(11, this.fixed);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Adds the same fields under the same conditions as writeTo. Any new field must be added
        // to writeTo, here and in mergeFrom together.
        int size = super.computeSerializedSize();
        if (this.subId != null && !this.subId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.subId);
        }
        if (this.showName != null && !this.showName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.showName);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.summary != null && !this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.imageUrl);
        }
        if (this.largeImgUrl != null && !this.largeImgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.largeImgUrl);
        }
        if (this.subed) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.subed);
        }
        if (this.subCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.subCount);
        }
        if (this.isNew) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.isNew);
        }
        if (this.subTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.subTime);
        }
        if (this.fixed) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, this.fixed);
        }
        return size;
    }

    /**
     * Parses a complete byte array into a new instance. Malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static ContentAttribute parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentAttribute(), data);
    }
}
