/*
 * Combines an optional BaseInfo with two strings, firstText and secondText, as protobuf-nano
 * fields 1 to 3. A null base or an empty string is treated as unset and left off the wire, so
 * decoding that output yields null and empty strings again. mergeFrom, writeTo and
 * computeSerializedSize handle the fields in the same order.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextPair extends MessageNano {
    public BaseInfo base = null;
    public String firstText = "";
    public String secondText = "";

    public TextPair() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // BaseInfo is created only once, so repeated field-1 records merge into it.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // A later field-2 record replaces firstText rather than adding to it; the same
                    // applies to secondText.
                    this.firstText = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.secondText = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing and returns this.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (!this.firstText.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.firstText);
        }
        if (!this.secondText.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.secondText);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (!this.firstText.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.firstText);
        }
        // The size checks mirror writeTo; for example, secondText "ab" adds 4 bytes: a tag byte, a
        // length byte and two characters.
        return !this.secondText.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.secondText) : computeSerializedSize;
    }

    public static TextPair parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TextPair(), bArr);
    }
}
