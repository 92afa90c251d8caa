/*
 * Wraps a block of log content as a protobuf nano message: its type and length as strings, plus
 * the raw bytes. mergeFrom reads fields 1 to 3 from tags 10, 18 and 26. writeTo and
 * computeSerializedSize omit each field under matching conditions, so the cached size agrees with
 * the output.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 请求附带的日志内容
 */
public final class LogAttachment extends MessageNano {

    static final LogAttachment[] EMPTY_ARRAY = new LogAttachment[0];

    public String contentType;
    /**
     * The length is kept as text and is never compared with data.length in this class.
     */
    public String contentLength;
    public byte[] data;

    public LogAttachment() {
        contentType = "";
        contentLength = "";
        // Starts as the library's shared empty byte array, so data is non-null after construction
        // or parsing unless a caller assigns null.
        data = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
    }

    public static LogAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LogAttachment(), data);
    }

    @Override
    public LogAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    contentType = input.readString();
                    continue;
                }
                case 18: {
                    contentLength = input.readString();
                    continue;
                }
                case 26: {
                    // A later occurrence of this tag replaces earlier bytes rather than being
                    // appended to them.
                    data = input.readBytes();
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
        if (contentType != null && !contentType.isEmpty()) {
            output.writeString(1, contentType);
        }
        if (contentLength != null && !contentLength.isEmpty()) {
            output.writeString(2, contentLength);
        }
        // An empty array is skipped just like a null one, so a zero-byte attachment parses back as
        // the shared empty array.
        if (data != null && data.length > 0) {
            output.writeBytes(3, data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (contentType != null && !contentType.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, contentType);
        }
        if (contentLength != null && !contentLength.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, contentLength);
        }
        if (data != null && data.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, data);
        }
        return size;
    }
}
