/*
 * Carries an item together with a numeric sort key as a protobuf message, with ids, a source, an
 * optional nested Article and sort as field 5. Its fields 1 to 4 have the same numbers and types
 * as ItemEntry's. writeTo, computeSerializedSize and mergeFrom share the same skip-if-default
 * rules.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SortedItem extends MessageNano {

    private static volatile SortedItem[] _emptyArray;

    public String itemSid;

    public String itemCid;

    public String source;

    public Article article;

    /**
     * Stored as int64 field 5. Zero is the default and is not written.
     */
    public long sort;

    /**
     * Shared zero-length array, built once under the runtime's lazy-init lock.
     */
    public static SortedItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SortedItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public SortedItem() {
        this.itemSid = "";
        this.itemCid = "";
        this.source = "";
        this.article = null;
        this.sort = 0;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.itemSid.equals("")) {
            output.writeString(1, this.itemSid);
        }
        if (!this.itemCid.equals("")) {
            output.writeString(2, this.itemCid);
        }
        if (!this.source.equals("")) {
            output.writeString(3, this.source);
        }
        // A null article is skipped. Otherwise it goes out as a nested message with its own length
        // prefix.
        if (this.article != null) {
            output.writeMessage(4, this.article);
        }
        if (this.sort != 0) {
            output.writeInt64(5, this.sort);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.itemSid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemSid);
        }
        if (!this.itemCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.itemCid);
        }
        if (!this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
        }
        if (this.article != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.article);
        }
        // A negative sort value is sign-extended into a ten-byte varint. Positive values use one
        // byte per seven bits, so 300 takes two bytes plus the one-byte tag.
        if (this.sort != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(5, this.sort);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.itemSid = input.readString();
                    break;
                case 18:
                    this.itemCid = input.readString();
                    break;
                case 26:
                    this.source = input.readString();
                    break;
                // Repeated field-4 records merge into one Article rather than replacing it,
                // because the object is created only while it is still null.
                case 34:
                    if (this.article == null) {
                        this.article = new Article();
                    }
                    input.readMessage(this.article);
                    break;
                // Tag 40 is field 5 as a varint (5 × 8 + 0).
                case 40:
                    this.sort = input.readInt64();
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
     * Parses a complete byte array into a new SortedItem, throwing
     * InvalidProtocolBufferNanoException on malformed input.
     */
    public static SortedItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SortedItem(), data);
    }
}
