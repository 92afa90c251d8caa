/*
 * Serializes and parses a protobuf nano message with five fields: a string, three 32-bit integers
 * and a second string, numbered 1 to 5. Each field is written only when it differs from its empty
 * or zero default, and computeSerializedSize applies the same tests so that the size matches the
 * output. mergeFrom maps wire tags back to the fields. No shared empty array is provided for this
 * message.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatusMessage extends
        MessageNano {

    public String text;
    public int code;
    public int type;
    public int count;
    public String detail;

    /**
     * Every default is a value that writeTo skips, so a fresh message serializes to zero bytes. A
     * cachedSize of -1 marks the size as not yet computed.
     */
    public StatusMessage() {
        this.text = "";

        this.code = 0;

        this.type = 0;

        this.count = 0;

        this.detail = "";

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // text and detail must be non-null, because equals is called on them in both writeTo and
        // computeSerializedSize.
        if (!this.text.equals("")) {
            output.writeString(1, this.text);
        }
        // A code of 0 is never written, so a reader cannot tell it from a missing field; a
        // negative code costs 11 bytes with its tag.
        if (this.code != 0) {
            output.writeInt32(2, this.code);
        }
        if (this.type != 0) {
            output.writeInt32(3, this.type);
        }
        if (this.count != 0) {
            output.writeInt32(4, this.count);
        }
        if (!this.detail.equals("")) {
            output.writeString(5, this.detail);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, text "ok" adds 1 tag byte, 1 length byte and 2 data bytes, 4 bytes in all.
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
        }
        if (!this.detail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.detail);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are the field number times 8 plus the wire type: 16, 24 and 32 are fields 2 to
            // 4 as varints, 10 and 42 are fields 1 and 5 length-delimited, and 0 ends the input.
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
                    this.text = input.readString();
                    break;
                }
                case 16: {
                    this.code = input.readInt32();
                    break;
                }
                case 24: {
                    this.type = input.readInt32();
                    break;
                }
                case 32: {
                    this.count = input.readInt32();
                    break;
                }
                case 42: {
                    this.detail = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a fresh message, so fields absent from the data keep their defaults; malformed
     * input raises InvalidProtocolBufferNanoException.
     */
    public static StatusMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new StatusMessage(), data);
    }

}
