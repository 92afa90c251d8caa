/*
 * Wraps a book reference, a book id and a site id, as a two-field protobuf message for the nano
 * runtime. writeTo, computeSerializedSize and mergeFrom keep the same field order and the same
 * skip-if-default rules.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BookInfo extends MessageNano {

    private static volatile BookInfo[] _emptyArray;

    public String bookId;

    public String siteId;

    /**
     * Returns one shared zero-length array, created lazily under the runtime's init lock. The
     * volatile field and the second null check stop two threads from publishing a half-built
     * instance or a second one.
     */
    public static BookInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BookInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public BookInfo() {
        this.bookId = "";
        this.siteId = "";
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty id is not written, so it round-trips as the default "" set by the constructor.
        // Both strings must stay non-null, since each is compared with equals.
        if (!this.bookId.equals("")) {
            output.writeString(1, this.bookId);
        }
        if (!this.siteId.equals("")) {
            output.writeString(2, this.siteId);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.bookId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.bookId);
        }
        if (!this.siteId.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.siteId);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A tag of 0 marks the
            // end of input, and any other tag is skipped.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.bookId = input.readString();
                    break;
                case 18:
                    this.siteId = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static BookInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookInfo(), data);
    }
}
