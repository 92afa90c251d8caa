/*
 * Nano protobuf message with two string fields, uid at field 1 and phoneNo at field 2. It has no
 * CommonResponse of its own and arrives nested in AnonLoginWrapper's field 2.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 匿名登录返回的用户信息
 */
public final class AnonLoginResponse extends MessageNano {

    /**
     * Both start as "", and parsing never sets them to null because readString always returns a
     * string.
     */
    public String uid;
    public String phoneNo;

    public AnonLoginResponse() {
        uid = "";
        phoneNo = "";
        cachedSize = -1;
    }

    public static AnonLoginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnonLoginResponse(), data);
    }

    @Override
    public AnonLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1*8+2); if uid appears twice, the last
                // record wins.
                case 10: {
                    uid = input.readString();
                    continue;
                }
                case 18: {
                    phoneNo = input.readString();
                    continue;
                }
                default:
                    // Fields other than 1 and 2 are skipped by wire type, so extra fields in the
                    // response don't break parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty uid is omitted, and a reader sees it as "" again.
        if (uid != null && !uid.isEmpty()) {
            output.writeString(1, uid);
        }
        if (phoneNo != null && !phoneNo.isEmpty()) {
            output.writeString(2, phoneNo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != null && !uid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, uid);
        }
        if (phoneNo != null && !phoneNo.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, phoneNo);
        }
        return size;
    }
}
