/*
 * Holds one BaseInfo, a list of ContentAttribute messages and an enabled flag, and converts them
 * to and from the protocol buffer wire format. parseFrom makes an empty instance and lets
 * MessageNano.mergeFrom run this class's mergeFrom over the bytes. Serialising goes through
 * computeSerializedSize and writeTo, which must visit the same fields under the same numbers so
 * the computed length matches the bytes written. Field 1 is base, field 2 is attributes and field
 * 3 is enabled.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 文章标签集合
 */
public final class ContentAttributeSet extends MessageNano {
    // 基本信息
    public BaseInfo base;
    // 文章标签描述列表
    public ContentAttribute[] attributes;
    /**
     * Field 3 on the wire; false is the default and is never written.
     */
    public boolean enabled;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tag after tag until readTag returns 0 at the end of input. A tag is the field
        // number shifted left three bits plus the wire type, so 10 and 18 are fields 1 and 2 as
        // length-delimited messages and 24 is field 3 as a varint.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field 1 in the input merges into the existing BaseInfo instead of
                    // replacing it.
                    if (this.base == null) this.base = new BaseInfo();
                    input.readMessage(this.base);
                    break;
                case 18:
                    // Counts how many field-2 entries follow in a row and appends them to what is
                    // already held. For example, with 2 attributes held and 3 consecutive tag-18
                    // entries, newArray has length 5 and i starts at 2, so slots 2 to 4 are
                    // filled.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.attributes == null ? 0 : this.attributes.length;
                    ContentAttribute[] newArray = new ContentAttribute[(repeatedFieldArrayLength + i)];
                    if (i != 0) System.arraycopy(this.attributes, 0, newArray, 0, i);

                    // Each element except the last is followed by a readTag that consumes the
                    // repeated tag 18 already counted. The last element is read after the loop so
                    // that the tag which follows it is left for the outer switch.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ContentAttribute();
                        input.readMessage(newArray[i]);

                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ContentAttribute();
                    input.readMessage(newArray[i]);

                    this.attributes = newArray;
                    break;
                case 24:
                    this.enabled = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped so that extra fields from a sender do not stop
                    // parsing; a false result ends the merge here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentAttributeSet() {
        this.base = null;
        // Starts as an empty array rather than null, so callers can loop over it without a null
        // check.
        this.attributes = ContentAttribute.emptyArray();

        this.enabled = false;

        // -1 marks the serialised size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }

        // Null slots are skipped, so the encoded list can be shorter than the array.
        if ((this.attributes != null) && (this.attributes.length > 0)) {
            for (int i = 0; i < this.attributes.length; i++) {
                ContentAttribute element = this.attributes[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

        if (this.enabled) {
            output.writeBool(3, this.enabled);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must add the same fields under the same conditions as writeTo, or the length prefix
        // written for this message will not match its bytes.
        int size = super.computeSerializedSize();

        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        if ((this.attributes != null) && (this.attributes.length > 0)) {
            for (int i = 0; i < this.attributes.length; i++) {
                ContentAttribute element = this.attributes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
        }

        return size;
    }

    public static ContentAttributeSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentAttributeSet(), data);
    }
}
