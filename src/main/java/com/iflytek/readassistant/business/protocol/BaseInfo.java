/*
 * Nano protobuf message with two strings, code as field 1 and tip as field 2. mergeFrom reads
 * them, and writeTo and computeSerializedSize include each one only when it is non-empty.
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
 * Base block of every response: the result code ("000000" is success) and the tip the server gives.
 */
public final class BaseInfo extends MessageNano {
    /**
     * A shared zero-length array, created once through double-checked locking on the library lock.
     */
    private static volatile BaseInfo[] cachedEmptyArray;
    public String code = "";
    public String tip = "";

    public static BaseInfo[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new BaseInfo[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public BaseInfo() {
        // -1 means the size has not been computed yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1<<3|2), and tag 18 is field 2. If the same
                // field appears again, the later value overwrites the earlier one.
                case 10: {
                    this.code = input.readString();
                    break;
                }
                case 18: {
                    this.tip = input.readString();
                    break;
                }
                // Unrecognised tags are skipped; parseUnknownField returns false only on an
                // end-group tag, which stops the merge.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty code is never written, so "" and an absent code decode the same way.
        if (this.code != null && !this.code.equals("")) {
            output.writeString(1, this.code);
        }
        if (this.tip != null && !this.tip.equals("")) {
            output.writeString(2, this.tip);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Uses the same null-or-empty checks as writeTo so the computed size matches the output;
        // for example, a code of "000000" adds one tag byte, one length byte and six bytes, 8 in
        // total.
        int size = super.computeSerializedSize();
        if (this.code != null && !this.code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.code);
        }
        if (this.tip != null && !this.tip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.tip);
        }
        return size;
    }

    public static BaseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException on malformed input.
        return MessageNano.mergeFrom(new BaseInfo(), data);
    }
}
