/*
 * Holds three string fields, template, width and height, as protobuf-nano fields 1 to 3 and
 * converts them to and from wire bytes. width and height travel as strings, not numbers. An empty
 * string counts as unset: it is neither written nor sized, so a decoded message shows an empty
 * string for any absent field.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ImageTemplate extends MessageNano {
    /**
     * Shared zero-length array; volatile so a reference set under the lock is visible to threads
     * that read it without locking.
     */
    private static volatile ImageTemplate[] cachedEmptyArray;
    public String template = "";
    public String width = "";
    public String height = "";

    // Lazily creates the shared empty array used as default for repeated fields.
    public static ImageTemplate[] emptyArray() {
        if (cachedEmptyArray == null) {
            // Rechecking under the lock keeps two racing threads from each creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ImageTemplate[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ImageTemplate() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type; a
            // repeated field overwrites the earlier value.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    this.template = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.width = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.height = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing and returns this.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.template.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.template);
        }
        if (!this.width.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.width);
        }
        if (!this.height.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.height);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.template.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.template);
        }
        if (!this.width.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.width);
        }
        // The three checks mirror writeTo so the size matches the bytes written; for example,
        // width "100" alone costs 5 bytes: one tag byte, one length byte and three characters.
        return !this.height.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.height) : computeSerializedSize;
    }

    public static ImageTemplate parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ImageTemplate(), bArr);
    }
}
