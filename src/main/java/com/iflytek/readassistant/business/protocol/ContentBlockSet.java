/*
 * Holds one BaseInfo, a list of DetailMessage blocks and an enabled flag, and moves them between
 * objects and protocol buffer bytes. parseFrom creates an empty instance and hands it with the
 * data to MessageNano.mergeFrom, which calls this class's mergeFrom. Writing runs
 * computeSerializedSize and writeTo, which must agree on every field and condition. Field 1 is
 * base, field 2 is blocks and field 3 is enabled.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 内容块集合
 */
public final class ContentBlockSet extends MessageNano {
    // 基本信息
    public BaseInfo base;
    // 内容块列表
    public DetailMessage[] blocks;
    /**
     * Field 3; written only when true, so false and absent decode alike.
     */
    public boolean enabled;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // readTag returns 0 when the input is used up, which ends the merge. Tags 10 and 18 are
        // fields 1 and 2 as length-delimited messages, and tag 24 is field 3 as a varint.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Merges a repeated field 1 into the existing BaseInfo rather than starting
                    // over.
                    if (this.base == null) this.base = new BaseInfo();
                    input.readMessage(this.base);
                    break;
                case 18:
                    // Finds how many tag-18 entries follow back to back and grows the array by
                    // that count. With 1 block held and 2 incoming, the new length is 3 and slots
                    // 1 and 2 are filled.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.blocks == null ? 0 : this.blocks.length;
                    DetailMessage[] newArray = new DetailMessage[(repeatedFieldArrayLength + i)];
                    if (i != 0) System.arraycopy(this.blocks, 0, newArray, 0, i);

                    // The readTag inside the loop consumes the tag 18 between elements. The last
                    // element is read outside the loop so the next tag stays unread for the
                    // switch.
                    while (i < newArray.length - 1) {
                        newArray[i] = new DetailMessage();
                        input.readMessage(newArray[i]);

                        input.readTag();
                        i++;
                    }
                    newArray[i] = new DetailMessage();
                    input.readMessage(newArray[i]);

                    this.blocks = newArray;
                    break;
                case 24:
                    this.enabled = input.readBool();
                    break;
                default:
                    // Unrecognised fields are skipped; a false result from parseUnknownField ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentBlockSet() {
        this.base = null;
        // An empty array rather than null keeps loops over blocks free of null checks.
        this.blocks = DetailMessage.emptyArray();

        this.enabled = false;

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }

        // Null elements are not written, so they are lost on a round trip.
        if ((this.blocks != null) && (this.blocks.length > 0)) {
            for (int i = 0; i < this.blocks.length; i++) {
                DetailMessage element = this.blocks[i];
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
        // The size must follow the same conditions as writeTo or nested length prefixes go wrong.
        int size = super.computeSerializedSize();

        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        if ((this.blocks != null) && (this.blocks.length > 0)) {
            for (int i = 0; i < this.blocks.length; i++) {
                DetailMessage element = this.blocks[i];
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

    public static ContentBlockSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentBlockSet(), data);
    }
}
