/*
 * Links a category id to an item id in a two-string protobuf message handled by the nano runtime.
 * The writer, the size method and the parser all follow the same field numbers, 1 and 2.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CategoryItem extends MessageNano {

    private static volatile CategoryItem[] _emptyArray;

    public String categoryCid;

    public String itemCid;

    /**
     * Returns a shared zero-length array, created once with double-checked locking on the
     * runtime's lazy-init lock.
     */
    public static CategoryItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CategoryItem[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * A cachedSize of -1 marks the serialized size as not yet computed, so the runtime calls
     * computeSerializedSize before using it.
     */
    public CategoryItem() {
        this.categoryCid = "";
        this.itemCid = "";
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both ids are optional on the wire: an empty string is left out and reads back as ""
        // after parsing.
        if (!this.categoryCid.equals("")) {
            output.writeString(1, this.categoryCid);
        }
        if (!this.itemCid.equals("")) {
            output.writeString(2, this.itemCid);
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.categoryCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.categoryCid);
        }
        if (!this.itemCid.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.itemCid);
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // If a field repeats in the input, the later string overwrites the earlier one.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.categoryCid = input.readString();
                    break;
                case 18:
                    this.itemCid = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Reads the whole byte array into a new CategoryItem, and bad bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static CategoryItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CategoryItem(), data);
    }
}
