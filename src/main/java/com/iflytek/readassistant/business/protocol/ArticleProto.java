/*
 * Nano protobuf message with three string fields (numbers 1 to 3), a repeated ImageEntity field 4
 * and an optional ArticleGroup field 5. mergeFrom reads tagged fields until input ends. writeTo
 * emits only values that differ from their defaults. computeSerializedSize counts exactly what
 * writeTo writes. parseFrom turns raw bytes into a new instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.iflytek.readassistant.business.server.api.proto.entity.ImageEntity;

import java.io.IOException;

/**
 * A splash screen with its pictures and action.
 */
public final class ArticleProto extends MessageNano {
    /**
     * One zero-length array shared by all callers, created at most once; the volatile field plus
     * the library-wide lock make the double-checked creation work across threads.
     */
    private static volatile ArticleProto[] cachedEmptyArray;
    public String splashId = "";
    public String name = "";
    public String desc = "";
    public ImageEntity[] imgData = ImageEntity.emptyArray();
    public ArticleGroup actionInfo = null;

    public static ArticleProto[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ArticleProto[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ArticleProto() {
        // -1 marks the serialized size as not yet computed, so the library computes it on first
        // demand.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three, plus the wire type. For example,
            // 10 = 1<<3|2 is field 1, length-delimited; 34 is field 4 and 42 is field 5.
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the merge.
                case 0:
                    return this;
                case 10: {
                    this.splashId = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.desc = input.readString();
                    break;
                }
                case 34: {
                    // Counts how many field-4 entries follow back to back, so the array is grown
                    // once for the whole run.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.imgData == null ? 0 : this.imgData.length;
                    ImageEntity[] array = new ImageEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.imgData, 0, array, 0, i);
                    }
                    // Worked example: 2 existing images and 3 incoming give length 5. Slots 2 and
                    // 3 each read a message and then consume the next field-4 tag; slot 4 reads
                    // the last message without reading a tag, leaving the following tag for the
                    // outer loop.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ImageEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ImageEntity();
                    input.readMessage(array[i]);
                    this.imgData = array;
                    break;
                }
                case 42: {
                    // Reuses an existing instance, so a second field-5 occurrence merges into the
                    // same object instead of replacing it.
                    if (this.actionInfo == null) {
                        this.actionInfo = new ArticleGroup();
                    }
                    input.readMessage(this.actionInfo);
                    break;
                }
                default:
                    // Unknown fields are skipped; a false result means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null or empty strings are omitted, so after decoding both come back as "".
        if (this.splashId != null && !this.splashId.equals("")) {
            output.writeString(1, this.splashId);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(3, this.desc);
        }
        if (this.imgData != null) {
            for (ImageEntity element : this.imgData) {
                // Null array entries are skipped rather than written.
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.actionInfo != null) {
            output.writeMessage(5, this.actionInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each condition mirrors writeTo; if they differed, the precomputed length would not match
        // the bytes actually written.
        int size = super.computeSerializedSize();
        if (this.splashId != null && !this.splashId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.splashId);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
        }
        if (this.imgData != null) {
            for (ImageEntity element : this.imgData) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.actionInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.actionInfo);
        }
        return size;
    }

    public static ArticleProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
        // message.
        return MessageNano.mergeFrom(new ArticleProto(), data);
    }
}
