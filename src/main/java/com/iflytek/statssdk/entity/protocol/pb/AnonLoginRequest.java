/*
 * Nano protobuf message pairing the shared CommonRequest (field 1, tag 10) with originChannel
 * (field 2, tag 18). Both directions skip defaults: a null common or an empty originChannel adds
 * no bytes, and parsing leaves them as null and "".
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 匿名登录请求(命令1017)
 */
public final class AnonLoginRequest extends MessageNano {

    public CommonRequest common;
    public String originChannel;

    public AnonLoginRequest() {
        common = null;
        originChannel = "";
        cachedSize = -1;
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferNanoException; an empty array yields a message
     * with all defaults.
     */
    public static AnonLoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnonLoginRequest(), data);
    }

    @Override
    public AnonLoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Creating common only when first needed means a second field-1 record merges
                    // into the first.
                    if (common == null) {
                        common = new CommonRequest();
                    }
                    input.readMessage(common);
                    continue;
                }
                case 18: {
                    originChannel = input.readString();
                    continue;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (common != null) {
            output.writeMessage(1, common);
        }
        if (originChannel != null && !originChannel.isEmpty()) {
            output.writeString(2, originChannel);
        }
        // MessageNano's base writeTo and computeSerializedSize add nothing, so the encoding is
        // just the two fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        // Must keep the same test as writeTo; if the two differ, the cached size no longer matches
        // the encoded bytes.
        if (originChannel != null && !originChannel.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, originChannel);
        }
        return size;
    }
}
