/*
 * Pairs a BaseInfo with a ProgressRecord and serialises both as protocol buffer messages.
 * parseFrom fills a new instance through MessageNano.mergeFrom, which calls this class's
 * mergeFrom. writeTo and computeSerializedSize both emit field 1 for base and field 2 for info,
 * each only when it is non-null.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 内容详情
 */
public final class ContentDetail extends MessageNano {
    // 基本信息
    public BaseInfo base;
    // 阅读记录
    public ProgressRecord info;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops until tag 0 marks the end of input; tags 10 and 18 are fields 1 and 2 as
        // length-delimited messages.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.base == null) this.base = new BaseInfo();
                    input.readMessage(this.base);
                    break;
                case 18:
                    // An existing ProgressRecord is merged into instead of replaced, so two
                    // field-2 entries combine.
                    if (this.info == null) this.info = new ProgressRecord();
                    input.readMessage(this.info);
                    break;
                default:
                    // Skips fields this class does not know; stops if parseUnknownField returns
                    // false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentDetail() {
        this.base = null;
        // Both sub-messages start as null and are left off the wire until set.
        this.info = null;

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }

        if (this.info != null) {
            output.writeMessage(2, this.info);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Mirrors writeTo so the reported size equals the bytes written.
        int size = super.computeSerializedSize();

        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
        }

        return size;
    }

    public static ContentDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentDetail(), data);
    }
}
