/*
 * Nano protobuf envelope with a CommonResponse at field 1 and the AnonLoginResponse user info at
 * field 2, both sub-messages. mergeFrom creates each one the first time it appears and merges
 * later records into it. writeTo and computeSerializedSize both skip a null sub-message, so an
 * absent userInfo costs no bytes and parses back as null.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 匿名登录响应(命令1017)
 */
public final class AnonLoginWrapper extends MessageNano {

    public CommonResponse common;
    public AnonLoginResponse userInfo;

    public AnonLoginWrapper() {
        common = null;
        // userInfo stays null when the response has no field 2, so readers must null-check it
        // before reading uid.
        userInfo = null;
        cachedSize = -1;
    }

    public static AnonLoginWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnonLoginWrapper(), data);
    }

    @Override
    public AnonLoginWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (common == null) {
                        common = new CommonResponse();
                    }
                    input.readMessage(common);
                    continue;
                }
                case 18: {
                    // With two field-2 records, the second merges into the same AnonLoginResponse:
                    // a uid in the second replaces the first, while a phoneNo present only in the
                    // first survives.
                    if (userInfo == null) {
                        userInfo = new AnonLoginResponse();
                    }
                    input.readMessage(userInfo);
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
        if (userInfo != null) {
            output.writeMessage(2, userInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        if (userInfo != null) {
            // computeMessageSize counts the tag, the length prefix and the nested size, matching
            // what writeMessage emits.
            size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
        }
        return size;
    }
}
