/*
 * Holds one CommonResponse as field 1 in protobuf nano form. mergeFrom decodes it, and writeTo and
 * computeSerializedSize encode it under the same null check.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 监控日志上传响应(命令9003)
 */
public final class MonitorResponse extends MessageNano {

    public CommonResponse common;

    public MonitorResponse() {
        // Left null when the reply omits field 1, so callers that read common.retCode must check
        // it first.
        common = null;
        cachedSize = -1;
    }

    public static MonitorResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MonitorResponse(), data);
    }

    @Override
    public MonitorResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Reused on repeated tags, so later data merges into the same object rather
                    // than replacing it.
                    if (common == null) {
                        common = new CommonResponse();
                    }
                    input.readMessage(common);
                    continue;
                }
                default:
                    // Returning on an end-group tag stops parsing; other unknown tags are skipped
                    // and the loop continues.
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
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        return size;
    }
}
