/*
 * Holds a protobuf nano message with an optional BaseInfo in field 1, repeated ItemEntity values
 * in field 2 and repeated StringPairMessage values in field 3, and serializes it. mergeFrom loops
 * over tags until the input ends. It merges field 1 into the existing base and appends each run of
 * consecutive field 2 or field 3 elements to the current arrays. writeTo writes the fields in
 * number order and skips null base and null array slots. computeSerializedSize makes the same
 * skips so that it counts exactly those bytes. parseFrom parses a complete byte array into a new
 * instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SyncBundle extends MessageNano {
    public BaseInfo base = null;
    /**
     * Field 2. It starts empty and is replaced by a larger copy each time parsing meets a run of
     * its elements.
     */
    public ItemEntity[] nodes = ItemEntity.emptyArray();
    /**
     * Field 3, stored the same way as nodes.
     */
    public StringPairMessage[] entries = StringPairMessage.emptyArray();

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int arrayLength;
            int i;
            // The tags 10, 18 and 26 are fields 1 to 3 with the length-delimited wire type, that
            // is, field number times eight plus 2. A tag of 0 signals end of input.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Repeated field 1 data merges into one BaseInfo instead of replacing it.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    input.readMessage(this.base);
                    break;
                case 18:
                    // append the run of consecutive repeated elements to the existing ones
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Example: with no nodes held and a run of 3 tags, the array has 3 slots.
                    // Slots 0 and 1 each read a message and consume the next duplicate tag, and
                    // slot 2 reads the last one and leaves the next tag for the outer loop. The
                    // run always counts the current tag, so the last slot exists.
                    i = this.nodes == null ? 0 : this.nodes.length;
                    ItemEntity[] newArray = new ItemEntity[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.nodes, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new ItemEntity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ItemEntity();
                    input.readMessage(newArray[i]);
                    this.nodes = newArray;
                    break;
                case 26:
                    // Uses the same append scheme for field 3, with StringPairMessage elements.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    i = this.entries == null ? 0 : this.entries.length;
                    StringPairMessage[] newArray2 = new StringPairMessage[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length - 1) {
                        newArray2[i] = new StringPairMessage();
                        input.readMessage(newArray2[i]);
                        input.readTag();
                        i++;
                    }
                    newArray2[i] = new StringPairMessage();
                    input.readMessage(newArray2[i]);
                    this.entries = newArray2;
                    break;
                default:
                    // Unknown fields are skipped. A false result stops parsing and returns the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public SyncBundle() {
        // A value of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.nodes != null && this.nodes.length > 0) {
            for (i = 0; i < this.nodes.length; i++) {
                ItemEntity element = this.nodes[i];
                // Null slots are skipped here and in computeSerializedSize alike, so the size and
                // the output stay in step.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; i++) {
                StringPairMessage element2 = this.entries[i];
                if (element2 != null) {
                    output.writeMessage(3, element2);
                }
            }
        }
        // Emits the base class output, which matches super.computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size;
        int i;
        int size2 = super.computeSerializedSize();
        if (this.base != null) {
            size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        // size accumulates the field 2 messages, and size2 then takes the total so that the field
        // 3 step continues from it.
        if (this.nodes != null && this.nodes.length > 0) {
            size = size2;
            for (i = 0; i < this.nodes.length; i++) {
                ItemEntity element = this.nodes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
            size2 = size;
        }
        // With no field 3 elements, the total so far is the result.
        if (this.entries == null || this.entries.length <= 0) {
            return size2;
        }
        size = size2;
        for (i = 0; i < this.entries.length; i++) {
            StringPairMessage element2 = this.entries[i];
            if (element2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
            }
        }
        return size;
    }

    public static SyncBundle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException if the bytes are malformed.
        return MessageNano.mergeFrom(new SyncBundle(), data);
    }
}
