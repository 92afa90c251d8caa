/*
 * Encodes and decodes a message made of one BaseInfo and a repeated list of ChannelProto groups in
 * protocol buffer wire format. parseFrom runs mergeFrom over a byte array. computeSerializedSize
 * and writeTo walk the same two fields in the same order, so the size they report matches what is
 * written. Field 1 is base and field 2 is groups.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ContentBlockGroup
        extends MessageNano {
    public BaseInfo base;
    public ChannelProto[] groups;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops until readTag returns 0 at the end of input; tag 10 is field 1 and tag 18 is field
        // 2, both length-delimited messages.
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reuses an existing BaseInfo, so repeated field-1 entries merge into one
                    // object.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    input.readMessage(this.base);
                    break;
                case 18:
                    // Decoded groups are appended after any already present. With no groups held
                    // and 4 consecutive tag-18 entries, i starts at 0 and slots 0 to 3 are filled.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

                    int i = this.groups == null ? 0 : this.groups.length;
                    ChannelProto[] newArray = new ChannelProto[repeatedFieldArrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.groups, 0, newArray, 0, i);
                    }
                    // Reading the tag after each element but the last consumes the next tag 18;
                    // the final element leaves the following tag for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ChannelProto();
                        input.readMessage(newArray[i]);

                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ChannelProto();
                    input.readMessage(newArray[i]);

                    this.groups = newArray;
                    break;
                default:
                    // Unrecognised fields are skipped; parsing stops only when parseUnknownField
                    // reports false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }  break;
            }
        }
    }

    public ContentBlockGroup() {
        this.base = null;
        // Empty array, not null, so writeTo and size code handle a fresh instance without special
        // cases; cachedSize -1 means no size has been computed yet.
        this.groups = ChannelProto.emptyArray();

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        ChannelProto element;
        // Null entries are left out of the output, so they do not round-trip.
        if ((this.groups != null) && (this.groups.length > 0)) {
            for (int i = 0; i < this.groups.length; i++) {
                element = this.groups[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Has to mirror writeTo field for field, since this size is used as the length prefix when
        // the message is nested.
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        ChannelProto element;
        if ((this.groups != null) && (this.groups.length > 0)) {
            for (int i = 0; i < this.groups.length; i++) {
                element = this.groups[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    public static ContentBlockGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentBlockGroup(), data);
    }
}
