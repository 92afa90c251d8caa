/*
 * Serializes and parses a protobuf nano message holding two strings as fields 1 and 2. Each string
 * is written only when it is non-empty, and computeSerializedSize applies the same tests so that
 * the size it reports matches the bytes writeTo produces. mergeFrom reads the two fields back by
 * wire tag and skips any others. A zero-length array is shared through emptyArray.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StringPairMessage extends
        MessageNano {

    /**
     * Created once under the library's lazy-init lock; the volatile field and the second null
     * check stop concurrent callers from each publishing their own array.
     */
    private static volatile StringPairMessage[] _emptyArray;
    public String first;
    public String second;

    public static StringPairMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StringPairMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Both defaults are empty, so a fresh message serializes to zero bytes. A cachedSize of -1
     * marks the size as not yet computed.
     */
    public StringPairMessage() {
        this.first = "";

        this.second = "";

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Neither string may be null, because equals is called on both here and in
        // computeSerializedSize.
        if (!this.first.equals("")) {
            output.writeString(1, this.first);
        }
        if (!this.second.equals("")) {
            output.writeString(2, this.second);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, first "ab" and second "xyz" add 4 and 5 bytes (a tag byte, a length byte
        // and the data), 9 bytes in all.
        if (!this.first.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.first);
        }
        if (!this.second.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.second);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields not listed below are skipped, and parsing ends when the library
                    // returns false.
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.first = input.readString();
                    break;
                }
                case 18: {
                    this.second = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a fresh message, so a string absent from the data stays empty; malformed input
     * raises InvalidProtocolBufferNanoException.
     */
    public static StringPairMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new StringPairMessage(), data);
    }

}
