/*
 * Wraps a single optional BaseInfo message as field 1. mergeFrom reads it, writeTo and
 * computeSerializedSize include it only when non-null, and parseFrom decodes a whole byte array
 * into a new instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BaseOnly extends MessageNano {
    public BaseInfo base = null;

    public BaseOnly() {
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // BaseInfo is created only on first sight, so a repeated field-1 record merges
                    // into it instead of replacing it.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing early and returns
                    // the message as read so far.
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
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // A null base adds nothing, matching writeTo, so the computed size agrees with the bytes
        // written.
        return this.base != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, this.base) : computeSerializedSize;
    }

    public static BaseOnly parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseOnly(), bArr);
    }
}
