/*
 * Nano protobuf message carrying a CommonResponse at field 1, the message string at field 2 and
 * repeated ConfigGroup entries at field 3. Parsing appends each group in wire order. Writing emits
 * only non-empty strings and non-null groups. computeSerializedSize applies the same conditions,
 * so getSerializedSize matches the bytes written.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * 激活日志响应(命令1018)，message为服务端配置时间，data为下发的配置组
 */
public final class ActiveLogResponse extends MessageNano {

    public CommonResponse common;
    public String message;
    public ConfigGroup[] data;

    public ActiveLogResponse() {
        common = null;
        message = "";
        // Shared empty default; appending replaces the array rather than writing into it.
        data = ConfigGroup.EMPTY_ARRAY;
        cachedSize = -1;
    }

    public static ActiveLogResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActiveLogResponse(), data);
    }

    @Override
    public ActiveLogResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    message = input.readString();
                    continue;
                }
                // Tag 26 is field 3 with wire type 2 (3*8+2), and each group element arrives as
                // its own record.
                case 26: {
                    ConfigGroup item = new ConfigGroup();
                    input.readMessage(item);
                    // Grows by one per element, so three tag-26 records give an array of length 3
                    // in arrival order; data must be non-null when merging.
                    data = Arrays.copyOf(data, data.length + 1);
                    data[data.length - 1] = item;
                    continue;
                }
                default:
                    // Unknown tags are skipped by wire type and not kept; a false result, given
                    // for an end-group tag, stops parsing and returns what was read so far.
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
        if (message != null && !message.isEmpty()) {
            output.writeString(2, message);
        }
        if (data != null) {
            for (ConfigGroup item : data) {
                // Null entries are skipped, so they disappear on a round trip instead of failing
                // the write.
                if (item != null) {
                    output.writeMessage(3, item);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        if (message != null && !message.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, message);
        }
        if (data != null) {
            for (ConfigGroup item : data) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, item);
                }
            }
        }
        return size;
    }
}
