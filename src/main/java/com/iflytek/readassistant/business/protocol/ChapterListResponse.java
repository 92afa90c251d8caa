/*
 * Holds a protobuf nano message with an optional nested BaseInfo in field 1 and a repeated list of
 * CategoryEntity in field 2, and converts it to and from the wire format. mergeFrom reads tags
 * until the input ends, merges field 1 into any existing base and appends field 2 elements.
 * writeTo emits the fields in number order, and computeSerializedSize must count exactly the bytes
 * writeTo produces. parseFrom parses a complete byte array into a fresh instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChapterListResponse extends MessageNano {
    /**
     * Null means field 1 is absent, and both writeTo and computeSerializedSize then skip it.
     */
    public BaseInfo base = null;
    public CategoryEntity[] nodes = CategoryEntity.emptyArray();

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int arrayLength;
            int i;
            // A tag is the field number shifted left three bits plus wire type 2 for
            // length-delimited data, so 10 is field 1 and 18 is field 2; readTag returns 0 once
            // the input is used up.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 merges into the same BaseInfo instead of replacing it.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    input.readMessage(this.base);
                    break;
                case 18:
                    // append the run of consecutive repeated elements to the existing ones
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Example: with two elements already held and a run of three tags, the new
                    // array has five slots. Slots 2 and 3 each read a message and then consume the
                    // next duplicate tag. Slot 4 reads the last message without reading a tag, so
                    // the following tag is left for the outer loop.
                    i = this.nodes == null ? 0 : this.nodes.length;
                    CategoryEntity[] newArray = new CategoryEntity[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.nodes, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new CategoryEntity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CategoryEntity();
                    input.readMessage(newArray[i]);
                    this.nodes = newArray;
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

    /**
     * cachedSize starts at -1, which means the serialized size has not been computed yet.
     */
    public ChapterListResponse() {
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        if (this.nodes != null && this.nodes.length > 0) {
            for (int i = 0; i < this.nodes.length; i++) {
                CategoryEntity element = this.nodes[i];
                // Null elements are skipped here and in the size loop, which keeps the two in
                // step.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size;
        int size2 = super.computeSerializedSize();
        if (this.base != null) {
            size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        // Returns early when there are no elements, so the result then holds only the base class
        // size and field 1.
        if (this.nodes == null || this.nodes.length <= 0) {
            return size2;
        }
        size = size2;
        for (int i = 0; i < this.nodes.length; i++) {
            CategoryEntity element = this.nodes[i];
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
        }
        return size;
    }

    public static ChapterListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterListResponse(), data);
    }
}
