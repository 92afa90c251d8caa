/*
 * Holds a topic's id and title and moves them to and from the protobuf wire format with the nano
 * runtime. parseFrom creates an instance and the runtime fills it through mergeFrom.
 * computeSerializedSize and writeTo follow the same rule of skipping defaults, so the size
 * computed first matches the bytes written afterwards.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A topic.
 */
public final class ChapterItem3 extends MessageNano {
    /**
     * Created lazily under the runtime's shared lock and then reused by every caller that asks for
     * an empty topic array.
     */
    private static volatile ChapterItem3[] cachedEmptyArray;
    public String topicId = "";
    public String title = "";

    public static ChapterItem3[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ChapterItem3[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ChapterItem3() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // The loop runs until readTag reports the end of input with 0.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings. A
                // repeated tag keeps only the last value read.
                case 10: {
                    this.topicId = input.readString();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                default:
                    // Skips any other field without storing it. It returns only when an end-group
                    // tag makes parseUnknownField return false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null or empty id or title is left out of the output, so both read back as an empty
        // string.
        if (this.topicId != null && !this.topicId.equals("")) {
            output.writeString(1, this.topicId);
        }
        if (this.title != null && !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must test exactly the conditions writeTo tests. Otherwise the precomputed length would
        // differ from what is written.
        int size = super.computeSerializedSize();
        if (this.topicId != null && !this.topicId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.topicId);
        }
        if (this.title != null && !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        return size;
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid message.
     */
    public static ChapterItem3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterItem3(), data);
    }
}
