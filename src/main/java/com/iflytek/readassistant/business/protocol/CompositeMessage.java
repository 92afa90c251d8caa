/*
 * Serializes and parses a protobuf nano message with six fields numbered 1 to 6: three strings, a
 * nested ArticleGroup, a 64-bit integer and a nested ImageEntity. writeTo and
 * computeSerializedSize must include exactly the same fields so that the computed size matches the
 * bytes written. mergeFrom reads fields back by their wire tag. Unlike the others, id is written
 * even when it is empty.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ImageEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CompositeMessage extends
        MessageNano {

    /**
     * A zero-length array shared by all callers, created once under the library's lazy-init lock;
     * the volatile field and the second null check stop concurrent callers from each publishing
     * their own array.
     */
    private static volatile CompositeMessage[] _emptyArray;
    public String id;
    public String name;
    public String description;
    public ArticleGroup extra;
    public long timestamp;
    public ImageEntity info;

    public static CompositeMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CompositeMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * These defaults match the values writeTo skips, so a fresh message serializes to just the
     * field-1 tag and an empty string, two bytes. A cachedSize of -1 marks the size as not yet
     * computed.
     */
    public CompositeMessage() {
        this.id = "";

        this.name = "";

        this.description = "";

        this.extra = null;

        this.timestamp = 0L;

        this.info = null;

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Always written, whereas the other fields are skipped at their defaults; every string
        // field must be non-null here and in computeSerializedSize.
        output.writeString(1, this.id);
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.description.equals("")) {
            output.writeString(3, this.description);
        }
        if (this.extra != null) {
            output.writeMessage(4, this.extra);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(5, this.timestamp);
        }
        if (this.info != null) {
            output.writeMessage(6, this.info);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Counted unconditionally to match writeTo; for example, id "abc" adds 1 tag byte, 1
        // length byte and 3 data bytes, 5 bytes in all.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.description);
        }
        if (this.extra != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, this.extra);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
        }
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.info);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited and 40 is field 5 varint; 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields not listed below are skipped, and parsing ends when the library
                    // returns false.
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.id = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.description = input.readString();
                    break;
                }
                case 34: {
                    // An existing nested message is merged into rather than replaced, so repeated
                    // occurrences of field 4, or a call on an already filled message, combine
                    // their contents.
                    if (this.extra == null) {
                        this.extra = new ArticleGroup();
                    }
                    input.readMessage(this.extra);
                    break;
                }
                case 40: {
                    this.timestamp = input.readInt64();
                    break;
                }
                case 50: {
                    if (this.info == null) {
                        this.info = new ImageEntity();
                    }
                    input.readMessage(this.info);
                    break;
                }
            }
        }
    }

    /**
     * Starts from a fresh message so that no earlier values leak in; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static CompositeMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new CompositeMessage(), data);
    }

}
