/*
 * Carries one group of key/value items under a type and a code as a protobuf nano message.
 * mergeFrom fills the fields from a tagged stream. writeTo and computeSerializedSize walk the same
 * fields under the same conditions, so the precomputed size matches the bytes written.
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
 * 配置组：type为"1"时是全局配置(code为组名)，为"2"时是控制码策略(code为控制码)
 */
public final class ConfigGroup extends MessageNano {

    /**
     * A zero-length array has nothing to change, so one instance can serve as the shared empty
     * default.
     */
    static final ConfigGroup[] EMPTY_ARRAY = new ConfigGroup[0];

    public String type;
    public String code;
    public ConfigItem[] items;

    public ConfigGroup() {
        type = "";
        code = "";
        items = ConfigItem.EMPTY_ARRAY;
        cachedSize = -1;
    }

    public static ConfigGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigGroup(), data);
    }

    @Override
    public ConfigGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    type = input.readString();
                    continue;
                }
                case 18: {
                    code = input.readString();
                    continue;
                }
                case 26: {
                    ConfigItem item = new ConfigItem();
                    input.readMessage(item);
                    items = Arrays.copyOf(items, items.length + 1);
                    items[items.length - 1] = item;
                    continue;
                }
                default:
                    // Any other tag is skipped by the library and not stored, so unknown fields
                    // are dropped when the message is written back; false is returned only for an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings are not written, so a round trip turns null into "". For example, type "1"
        // costs 3 bytes: tag 10, length 1 and one data byte.
        if (type != null && !type.isEmpty()) {
            output.writeString(1, type);
        }
        if (code != null && !code.isEmpty()) {
            output.writeString(2, code);
        }
        if (items != null) {
            // Null slots in items are skipped here and in computeSerializedSize alike, which keeps
            // the two in step.
            for (ConfigItem item : items) {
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
        if (type != null && !type.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, type);
        }
        if (code != null && !code.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, code);
        }
        if (items != null) {
            for (ConfigItem item : items) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, item);
                }
            }
        }
        return size;
    }
}
