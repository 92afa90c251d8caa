/*
 * Carries an optional BaseInfo, a repeated list of ContentEntity records and a boolean flag, and
 * converts them to and from protobuf-nano wire bytes. mergeFrom appends incoming list records
 * after any already held and merges a repeated BaseInfo into the existing one. writeTo emits only
 * non-default values, and computeSerializedSize counts the same ones. parseFrom decodes a complete
 * byte array into a new instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ContentEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Optional BaseInfo (field 1), a repeated ContentEntity list (field 2: articles, subscriptions or
 * novels) and a hasMore flag (field 3).
 */
public final class ListResponse extends MessageNano {
    public BaseInfo base = null;
    public ContentEntity[] chapterInfos = ContentEntity.emptyArray();
    public boolean hasMore = false;

    public ListResponse() {
        // -1 marks the serialized size as not yet computed, so it is recalculated on the next
        // request.
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // BaseInfo is created on first sight, and later field-1 records merge into it.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    int length;
                    // Counts the run of consecutive field-2 records; for example, 3 held and 2
                    // incoming give 5 slots, and existing entries keep slots 0 to 2.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    if (this.chapterInfos == null) {
                        length = 0;
                    } else {
                        length = this.chapterInfos.length;
                    }
                    ContentEntity[] chapterInfoArr = new ContentEntity[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.chapterInfos, 0, chapterInfoArr, 0, length);
                    }
                    // Slot 3 is read with its following repeated tag consumed; the loop stops
                    // before the last slot.
                    while (length < chapterInfoArr.length - 1) {
                        chapterInfoArr[length] = new ContentEntity();
                        codedInputByteBufferNano.readMessage(chapterInfoArr[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // Slot 4 is read without reading a tag, so the outer loop sees whatever tag
                    // follows the run.
                    chapterInfoArr[length] = new ContentEntity();
                    codedInputByteBufferNano.readMessage(chapterInfoArr[length]);
                    this.chapterInfos = chapterInfoArr;
                    break;
                // 24 is field 3 with the varint wire type, unlike the length-delimited 10 and 18.
                case 24:
                    this.hasMore = codedInputByteBufferNano.readBool();
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing and returns this.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.chapterInfos != null && this.chapterInfos.length > 0) {
            for (MessageNano messageNano : this.chapterInfos) {
                // Null list elements are skipped here and in the size count.
                if (messageNano != null) {
                    codedOutputByteBufferNano.writeMessage(2, messageNano);
                }
            }
        }
        // false is the default and is not written, so a decoded message without field 3 reads as
        // false.
        if (this.hasMore) {
            codedOutputByteBufferNano.writeBool(3, this.hasMore);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.chapterInfos != null && this.chapterInfos.length > 0) {
            for (int i = 0; i < this.chapterInfos.length; i++) {
                MessageNano messageNano = this.chapterInfos[i];
                if (messageNano != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, messageNano);
                }
            }
        }
        // A true hasMore adds 2 bytes, one for the tag and one for the value; false adds none,
        // matching writeTo.
        return this.hasMore ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore) : computeSerializedSize;
    }

    public static ListResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListResponse(), bArr);
    }
}
