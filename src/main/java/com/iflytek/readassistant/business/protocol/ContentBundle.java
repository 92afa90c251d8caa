/*
 * Holds a protobuf nano message with an optional BaseInfo in field 1, repeated CategoryEntity
 * values in field 2 and repeated ItemEntity values in field 3, and serializes it. mergeFrom reads
 * tags until the input ends. It merges field 1 into an existing base and appends each run of field
 * 2 or field 3 elements to the arrays already held. writeTo writes fields 1, 2 and 3 in that
 * order. computeSerializedSize adds up the same fields under the same null and empty checks, so
 * the cached size matches the bytes written. parseFrom parses a full byte array into a new
 * instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ContentBundle extends MessageNano {
    public BaseInfo base = null;
    /**
     * Field 2. It starts as an empty array, and parsing grows it by copying into a larger array.
     */
    public CategoryEntity[] entries = CategoryEntity.emptyArray();
    /**
     * Field 3. It grows the same way as entries.
     */
    public ItemEntity[] nodes = ItemEntity.emptyArray();

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int arrayLength;
            int i;
            // The tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type
            // (field number times eight plus 2). A return value of 0 means the input has ended.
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
                    // Example: 1 existing entry plus a run of 2 tags gives an array of 3. Slot 1
                    // reads a message and consumes the duplicate tag, and slot 2 reads the final
                    // message and leaves the next tag unread for the outer loop.
                    i = this.entries == null ? 0 : this.entries.length;
                    CategoryEntity[] newArray = new CategoryEntity[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new CategoryEntity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CategoryEntity();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    break;
                case 26:
                    // Uses the same append scheme for field 3. Duplicate tags come only from the
                    // run that getRepeatedFieldArrayLength counted, so the inner readTag calls
                    // never consume a tag of another field.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    i = this.nodes == null ? 0 : this.nodes.length;
                    ItemEntity[] newArray2 = new ItemEntity[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.nodes, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length - 1) {
                        newArray2[i] = new ItemEntity();
                        input.readMessage(newArray2[i]);
                        input.readTag();
                        i++;
                    }
                    newArray2[i] = new ItemEntity();
                    input.readMessage(newArray2[i]);
                    this.nodes = newArray2;
                    break;
                default:
                    // Unknown fields are skipped. A false result ends parsing early and returns
                    // what has been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentBundle() {
        // A value of -1 means the size has not been computed yet.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; i++) {
                CategoryEntity element = this.entries[i];
                // Null array slots are left out of the output, and computeSerializedSize skips
                // them in the same way.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.nodes != null && this.nodes.length > 0) {
            for (i = 0; i < this.nodes.length; i++) {
                ItemEntity element2 = this.nodes[i];
                if (element2 != null) {
                    output.writeMessage(3, element2);
                }
            }
        }
        // Writes whatever the base class contributes, which super.computeSerializedSize has
        // already counted.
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
        // size carries the running total through the field 2 loop, and size2 receives it
        // afterwards so the field 3 step starts from the full total.
        if (this.entries != null && this.entries.length > 0) {
            size = size2;
            for (i = 0; i < this.entries.length; i++) {
                CategoryEntity element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
            size2 = size;
        }
        // With no field 3 elements, the total up to field 2 is the result.
        if (this.nodes == null || this.nodes.length <= 0) {
            return size2;
        }
        size = size2;
        for (i = 0; i < this.nodes.length; i++) {
            ItemEntity element2 = this.nodes[i];
            if (element2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
            }
        }
        return size;
    }

    public static ContentBundle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException if the bytes do not form a valid message.
        return MessageNano.mergeFrom(new ContentBundle(), data);
    }
}
