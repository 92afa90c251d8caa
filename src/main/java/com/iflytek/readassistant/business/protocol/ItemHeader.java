/*
 * Holds one speaker record as a protobuf nano message and converts it to and from the wire format.
 * mergeFrom reads tags until the input ends and assigns each known field. writeTo emits every
 * field whose value differs from its default, and computeSerializedSize adds up exactly the bytes
 * writeTo would emit. Those two must list the same fields with the same numbers and conditions,
 * because the computed size becomes the length prefix when this message is nested in another.
 * parseFrom is the entry point for a whole byte array.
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
 * A cloud speaker (voice) with its audition sample.
 */
public final class ItemHeader extends MessageNano {
    private static volatile ItemHeader[] cachedEmptyArray;
    public String speakerId = "";
    public String name = "";
    public String nickName = "";
    public String desc = "";
    public int volume = 0;
    public String intonation = "";
    public String imgUrl = "";
    public String engine = "";
    public String auditionText = "";
    public int rate = 0;
    public int amount = 0;
    public String auditionUrl = "";

    /**
     * Returns one shared empty array, created at most once. The volatile field and the second null
     * check inside the lock stop two racing threads from each creating their own.
     */
    public static ItemHeader[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ItemHeader[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ItemHeader() {
        // -1 marks the serialized size as not yet computed, so the first size query runs
        // computeSerializedSize and caches the result.
        this.cachedSize = -1;
    }

    /**
     * Each tag is the field number shifted left three bits, ORed with the wire type: 10 is field 1
     * with type 2 (length-delimited) and 40 is field 5 with type 0 (varint). A field seen twice
     * keeps its last value. Fields absent from the input keep what this object already held, so
     * parsing into a used object merges rather than resets.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag gives 0 at the end of the input, which ends a normal parse.
                case 0:
                    return this;
                case 10: {
                    this.speakerId = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.nickName = input.readString();
                    break;
                }
                case 34: {
                    this.desc = input.readString();
                    break;
                }
                case 40: {
                    this.volume = input.readInt32();
                    break;
                }
                case 50: {
                    this.intonation = input.readString();
                    break;
                }
                case 58: {
                    this.imgUrl = input.readString();
                    break;
                }
                case 66: {
                    this.engine = input.readString();
                    break;
                }
                case 74: {
                    this.auditionText = input.readString();
                    break;
                }
                case 80: {
                    this.rate = input.readInt32();
                    break;
                }
                case 88: {
                    this.amount = input.readInt32();
                    break;
                }
                case 98: {
                    this.auditionUrl = input.readString();
                    break;
                }
                // Unknown field numbers are skipped and not stored anywhere in this class, so they
                // are lost if the message is written back out. A false result, as for an end-group
                // tag, stops parsing.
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
        // Null and empty strings are both left out, so a reader cannot tell them from an absent
        // field and sees the default empty string.
        if (this.speakerId != null && !this.speakerId.equals("")) {
            output.writeString(1, this.speakerId);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.nickName != null && !this.nickName.equals("")) {
            output.writeString(3, this.nickName);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(4, this.desc);
        }
        // Zero is the default and is not written. A negative volume would be sign-extended and
        // take ten bytes.
        if (this.volume != 0) {
            output.writeInt32(5, this.volume);
        }
        if (this.intonation != null && !this.intonation.equals("")) {
            output.writeString(6, this.intonation);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(7, this.imgUrl);
        }
        if (this.engine != null && !this.engine.equals("")) {
            output.writeString(8, this.engine);
        }
        if (this.auditionText != null && !this.auditionText.equals("")) {
            output.writeString(9, this.auditionText);
        }
        if (this.rate != 0) {
            output.writeInt32(10, this.rate);
        }
        if (this.amount != 0) {
            output.writeInt32(11, this.amount);
        }
        if (this.auditionUrl != null && !this.auditionUrl.equals("")) {
            output.writeString(12, this.auditionUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Adds the same fields under the same conditions as writeTo. For example, a speakerId of 5
        // ASCII characters adds 1 tag byte, 1 length byte and 5 data bytes, 7 in all.
        int size = super.computeSerializedSize();
        if (this.speakerId != null && !this.speakerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.speakerId);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.nickName != null && !this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
        }
        if (this.volume != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.volume);
        }
        if (this.intonation != null && !this.intonation.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.intonation);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.imgUrl);
        }
        if (this.engine != null && !this.engine.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.engine);
        }
        if (this.auditionText != null && !this.auditionText.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.auditionText);
        }
        if (this.rate != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.rate);
        }
        if (this.amount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.amount);
        }
        if (this.auditionUrl != null && !this.auditionUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.auditionUrl);
        }
        return size;
    }

    /**
     * Builds a fresh instance and fills it from the whole array. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static ItemHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemHeader(), data);
    }
}
