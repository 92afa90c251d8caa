/*
 * Decodes and encodes a protobuf-nano message that combines two optional nested messages with a
 * repeated list of SiteItem records. mergeFrom dispatches on each tag: a nested message is created
 * on first sight and later records merge into it, while list records are appended after those
 * already held. writeTo emits fields 1, 2 and 3 in order, skipping nulls. computeSerializedSize
 * adds up the same fields so the size agrees with the bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.protocol.model.site.entity.SiteItem;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Optional BaseInfo (field 1) and ArticleEntity (field 2), plus a repeated SiteItem list (field
 * 3).
 */
public final class ExtendedResponse extends MessageNano {
    public BaseInfo base = null;
    public ArticleEntity bookInfo = null;
    public SiteItem[] chapterItems = SiteItem.emptyArray();

    public ExtendedResponse() {
        // -1 marks the serialized size as not yet computed, forcing a fresh computeSerializedSize
        // on the next size request.
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Each tag is (field << 3) | wire type: 10, 18 and 26 are fields 1, 2 and 3 as
            // length-delimited records; 0 means end of input.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // base is created only once, so later field-1 records merge into the same
                    // BaseInfo.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // A repeated field-2 record merges into the existing ArticleEntity rather than
                    // replacing it.
                    if (this.bookInfo == null) {
                        this.bookInfo = new ArticleEntity();
                    }
                    codedInputByteBufferNano.readMessage(this.bookInfo);
                    break;
                case 26:
                    int length;
                    // Counts the run of consecutive field-3 records starting at the current one;
                    // existing chapterItems stay in front, so merges accumulate. Example: 0 held
                    // and 4 incoming give 4 slots.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    if (this.chapterItems == null) {
                        length = 0;
                    } else {
                        length = this.chapterItems.length;
                    }
                    SiteItem[] chapterItem3Arr = new SiteItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.chapterItems, 0, chapterItem3Arr, 0, length);
                    }
                    // Reads all but the last record and consumes the following repeated tag each
                    // time: slots 0 to 2 in the example.
                    while (length < chapterItem3Arr.length - 1) {
                        chapterItem3Arr[length] = new SiteItem();
                        codedInputByteBufferNano.readMessage(chapterItem3Arr[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // Slot 3 is read without consuming the next tag, which the outer loop then
                    // dispatches.
                    chapterItem3Arr[length] = new SiteItem();
                    codedInputByteBufferNano.readMessage(chapterItem3Arr[length]);
                    this.chapterItems = chapterItem3Arr;
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing and returns the
                    // partly filled message.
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
        if (this.bookInfo != null) {
            codedOutputByteBufferNano.writeMessage(2, this.bookInfo);
        }
        if (this.chapterItems != null && this.chapterItems.length > 0) {
            for (MessageNano messageNano : this.chapterItems) {
                // Null elements are left out here and in computeSerializedSize alike.
                if (messageNano != null) {
                    codedOutputByteBufferNano.writeMessage(3, messageNano);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.bookInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.bookInfo);
        }
        // With no list items, the size is only the base class part plus base and bookInfo.
        if (this.chapterItems == null || this.chapterItems.length <= 0) {
            return computeSerializedSize;
        }
        int i = computeSerializedSize;
        for (int i2 = 0; i2 < this.chapterItems.length; i2++) {
            MessageNano messageNano = this.chapterItems[i2];
            if (messageNano != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(3, messageNano);
            }
        }
        return i;
    }

    public static ExtendedResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtendedResponse(), bArr);
    }
}
