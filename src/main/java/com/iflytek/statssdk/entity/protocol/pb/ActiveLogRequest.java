/*
 * Nano protobuf message with a nested CommonRequest at field 1 and the active string at field 2.
 * mergeFrom reads tags until the end of input, and writeTo emits only the fields that are set.
 * computeSerializedSize must count exactly what writeTo writes, since MessageNano caches its
 * result in cachedSize.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 激活日志请求(命令1018)，active为上次获取配置的时间
 */
public final class ActiveLogRequest extends MessageNano {

    public CommonRequest common;
    public String active;

    public ActiveLogRequest() {
        common = null;
        active = "";
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    public static ActiveLogRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActiveLogRequest(), data);
    }

    @Override
    public ActiveLogRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type, so 10 is field 1 and 18 is
            // field 2, both length-delimited (type 2).
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A repeated field-1 record merges into the same CommonRequest instead of
                    // replacing it, following protobuf merge rules.
                    if (common == null) {
                        common = new CommonRequest();
                    }
                    input.readMessage(common);
                    continue;
                }
                case 18: {
                    active = input.readString();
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
        // Empty strings are not written, so after parsing, a missing active and an empty one both
        // read as "".
        if (active != null && !active.isEmpty()) {
            output.writeString(2, active);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        if (active != null && !active.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, active);
        }
        return size;
    }
}
