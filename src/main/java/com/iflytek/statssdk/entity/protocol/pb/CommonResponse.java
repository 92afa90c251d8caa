/*
 * Holds the result fields of a reply and converts them to and from protobuf nano wire bytes.
 * parseFrom builds a fresh instance and passes the bytes to mergeFrom, which reads tags until the
 * input ends. writeTo and computeSerializedSize must skip and emit exactly the same fields,
 * because the library sizes the output buffer from the computed size before writing.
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
 * 所有响应的公共部分，retCode为"000000"表示成功，extraParams可带uid、caller(手机号)
 */
public final class CommonResponse extends MessageNano {

    public String retCode;
    public String retDesc;
    public ConfigItem[] extraParams;

    /**
     * Defaults are empty values rather than null, so after parsing an absent field reads as "" or
     * a zero-length array; cachedSize -1 marks the size as not yet computed.
     */
    public CommonResponse() {
        retCode = "";
        retDesc = "";
        extraParams = ConfigItem.EMPTY_ARRAY;
        cachedSize = -1;
    }

    public static CommonResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonResponse(), data);
    }

    @Override
    public CommonResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field << 3) | 2 for length-delimited data, so 10, 18 and 26 are fields 1,
            // 2 and 3; readTag returns 0 when the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    retCode = input.readString();
                    continue;
                }
                case 18: {
                    retDesc = input.readString();
                    continue;
                }
                case 26: {
                    ConfigItem item = new ConfigItem();
                    input.readMessage(item);
                    // Each repeated entry grows the array by one and appends, so merging into an
                    // object that already has entries keeps them, while the strings are
                    // overwritten by the last value seen.
                    extraParams = Arrays.copyOf(extraParams, extraParams.length + 1);
                    extraParams[extraParams.length - 1] = item;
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
        if (retCode != null && !retCode.isEmpty()) {
            output.writeString(1, retCode);
        }
        if (retDesc != null && !retDesc.isEmpty()) {
            output.writeString(2, retDesc);
        }
        if (extraParams != null) {
            for (ConfigItem item : extraParams) {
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
        // For a six-character ASCII retCode, computeStringSize counts 1 tag byte, 1 length byte
        // and 6 data bytes, 8 in all.
        if (retCode != null && !retCode.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, retCode);
        }
        if (retDesc != null && !retDesc.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, retDesc);
        }
        if (extraParams != null) {
            for (ConfigItem item : extraParams) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, item);
                }
            }
        }
        return size;
    }
}
