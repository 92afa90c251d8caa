/*
 * Holds one BaseInfo and a repeated list of ItemRecord extras, and converts them to and from
 * protocol buffer bytes. parseFrom sends a new instance through MessageNano.mergeFrom, which calls
 * the mergeFrom here. Output is produced by writeTo, and computeSerializedSize must count exactly
 * the same fields. Field 1 is base and field 2 is extras.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 文章额外信息集合
 */
public final class ContentExtraSet extends MessageNano {
    // 基本信息
    public BaseInfo base;
    // 文章额外信息列表
    public ItemRecord[] extras;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Ends when readTag returns 0 at the end of input; tags 10 and 18 are fields 1 and 2 as
        // length-delimited messages.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field 1 merges into the BaseInfo already held.
                    if (this.base == null) this.base = new BaseInfo();
                    input.readMessage(this.base);
                    break;
                case 18:
                    // New extras are appended after existing ones. Holding 3 extras and meeting 2
                    // consecutive tag-18 entries gives a new length of 5, and i runs from 3.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.extras == null ? 0 : this.extras.length;
                    ItemRecord[] newArray = new ItemRecord[(repeatedFieldArrayLength + i)];
                    if (i != 0) System.arraycopy(this.extras, 0, newArray, 0, i);

                    // The tag read between elements is the repeated tag 18; the last element is
                    // read after the loop without consuming the tag that follows it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ItemRecord();
                        input.readMessage(newArray[i]);

                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ItemRecord();
                    input.readMessage(newArray[i]);

                    this.extras = newArray;
                    break;
                default:
                    // Unknown fields are skipped; a false return ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentExtraSet() {
        this.base = null;
        // Empty array instead of null; cachedSize -1 means the size is still to be computed.
        this.extras = ItemRecord.emptyArray();

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }

        // Null entries are left out of the encoded list.
        if ((this.extras != null) && (this.extras.length > 0)) {
            for (int i = 0; i < this.extras.length; i++) {
                ItemRecord element = this.extras[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must count the same fields as writeTo so nested length prefixes stay correct.
        int size = super.computeSerializedSize();

        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        if ((this.extras != null) && (this.extras.length > 0)) {
            for (int i = 0; i < this.extras.length; i++) {
                ItemRecord element = this.extras[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        return size;
    }

    public static ContentExtraSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentExtraSet(), data);
    }
}
