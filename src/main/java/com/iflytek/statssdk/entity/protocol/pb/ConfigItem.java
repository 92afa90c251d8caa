/*
 * Encodes a single key/value string pair as a protobuf nano message, reading fields 1 and 2 in
 * mergeFrom and writing each in writeTo only when it is non-empty.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 键值对，用于额外参数和配置项
 */
public final class ConfigItem extends MessageNano {

    /**
     * Shared zero-length default that CommonResponse and ConfigGroup start their item arrays from
     * before any entry is appended.
     */
    static final ConfigItem[] EMPTY_ARRAY = new ConfigItem[0];

    public String key;
    public String value;

    public ConfigItem() {
        key = "";
        value = "";
        cachedSize = -1;
    }

    public static ConfigItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigItem(), data);
    }

    @Override
    public ConfigItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the buffer, which is the normal exit; a repeated key
            // or value tag overwrites the earlier string.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    key = input.readString();
                    continue;
                }
                case 18: {
                    value = input.readString();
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
        // An empty key or value is omitted, and parsing leaves the field at "", so after a round
        // trip an empty string and an absent one cannot be told apart.
        if (key != null && !key.isEmpty()) {
            output.writeString(1, key);
        }
        if (value != null && !value.isEmpty()) {
            output.writeString(2, value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (key != null && !key.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        if (value != null && !value.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        return size;
    }
}
