/*
 * Holds one BaseInfo, a list of DetailMessage blocks, an enabled flag and a list of ItemMessage
 * tags, and encodes them in protocol buffer format. parseFrom runs mergeFrom over a byte array
 * through MessageNano.mergeFrom. writeTo emits fields 1 to 4 in number order, and
 * computeSerializedSize has to add up exactly what writeTo emits. The two repeated fields are
 * decoded the same way, each into its own array.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 标注内容块集合
 */
public final class ContentSetWithTags extends MessageNano {
    // 基本信息
    public BaseInfo base;
    // 内容块列表
    public DetailMessage[] blocks;
    /**
     * Field 3; only true is written, so false and absent are the same after decoding.
     */
    public boolean enabled;
    // 标签
    public ItemMessage[] tags;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // readTag returns 0 at the end of input. Tags 10, 18 and 34 are fields 1, 2 and 4 as
        // length-delimited messages, and 24 is field 3 as a varint.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reuses any existing BaseInfo, merging repeated field-1 entries.
                    if (this.base == null) this.base = new BaseInfo();
                    input.readMessage(this.base);
                    break;
                case 18:
                    // Appends a run of consecutive tag-18 entries to the blocks already held. With
                    // 0 held and 2 incoming, slots 0 and 1 are filled.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.blocks == null ? 0 : this.blocks.length;
                    DetailMessage[] newArray = new DetailMessage[(repeatedFieldArrayLength + i)];
                    if (i != 0) System.arraycopy(this.blocks, 0, newArray, 0, i);

                    // The readTag between elements consumes the next tag 18; the last element is
                    // read outside the loop so the following tag reaches the switch.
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
                case 34:
                    // Same steps for tags, with its own counters. With 1 tag held and 3
                    // consecutive tag-34 entries, newArray2 has length 4 and j runs from 1.
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int j = this.tags == null ? 0 : this.tags.length;
                    ItemMessage[] newArray2 = new ItemMessage[(repeatedFieldArrayLength2 + j)];
                    if (j != 0) System.arraycopy(this.tags, 0, newArray2, 0, j);

                    // The tag read here is the repeated 34 between tag elements; the final element
                    // leaves the next tag unread.
                    while (j < newArray2.length - 1) {
                        newArray2[j] = new ItemMessage();
                        input.readMessage(newArray2[j]);

                        input.readTag();
                        j++;
                    }
                    newArray2[j] = new ItemMessage();
                    input.readMessage(newArray2[j]);

                    this.tags = newArray2;
                    break;
                default:
                    // Skips unknown fields; a false result from parseUnknownField stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentSetWithTags() {
        this.base = null;
        // Both lists start as empty arrays, not null, so writeTo and the size code can loop over
        // them directly.
        this.blocks = DetailMessage.emptyArray();

        this.enabled = false;

        this.tags = ItemMessage.emptyArray();


        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // i is shared by the blocks loop and the tags loop; each loop resets it to 0.
        int i;
        if ((this.blocks != null) && (this.blocks.length > 0)) {
            for (i = 0; i < this.blocks.length; i++) {
                DetailMessage element = this.blocks[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

        if (this.enabled) {
            output.writeBool(3, this.enabled);
        }

        // Field 4 is written after the enabled flag, keeping field-number order; null tags are
        // skipped.
        if ((this.tags != null) && (this.tags.length > 0)) {
            for (i = 0; i < this.tags.length; i++) {
                ItemMessage element2 = this.tags[i];
                if (element2 != null) {
                    output.writeMessage(4, element2);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Has to follow writeTo field by field, including the null skips and the true-only flag,
        // or the length prefix will be wrong.
        int size = super.computeSerializedSize();
        int i;
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        if ((this.blocks != null) && (this.blocks.length > 0)) {
            for (i = 0; i < this.blocks.length; i++) {
                DetailMessage element = this.blocks[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
        }

        if ((this.tags != null) && (this.tags.length > 0)) {
            for (i = 0; i < this.tags.length; i++) {
                ItemMessage element2 = this.tags[i];
                if (element2 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element2);
                }
            }
        }

        return size;
    }

    public static ContentSetWithTags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentSetWithTags(), data);
    }
}
