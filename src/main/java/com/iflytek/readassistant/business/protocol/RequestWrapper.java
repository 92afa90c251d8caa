/*
 * Pairs a DeviceInfo as field 1 with a UserBehaviorRequest as field 2 in one protobuf-nano
 * message. mergeFrom creates each nested message on first sight and merges later occurrences into
 * it. writeTo and computeSerializedSize include only the non-null ones, in field order, so the
 * computed size matches the written bytes.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RequestWrapper extends MessageNano {
    public DeviceInfo base = null;
    public UserBehaviorRequest param = null;

    public RequestWrapper() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // 10 and 18 are fields 1 and 2 with the length-delimited wire type; 0 means end of
            // input.
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    if (this.base == null) {
                        this.base = new DeviceInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    if (this.param == null) {
                        this.param = new UserBehaviorRequest();
                    }
                    codedInputByteBufferNano.readMessage(this.param);
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing and returns the
                    // message as read so far.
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
        if (this.param != null) {
            codedOutputByteBufferNano.writeMessage(2, this.param);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        // Mirrors writeTo: a null param adds nothing to the size.
        return this.param != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.param) : computeSerializedSize;
    }

    public static RequestWrapper parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestWrapper(), bArr);
    }
}
