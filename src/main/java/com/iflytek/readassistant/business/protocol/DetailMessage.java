/*
 * Serializes and parses a protobuf nano message with eleven fields numbered 1 to 11: two strings,
 * three nested messages (UserEntity, ArticleEntity and ItemHeader), four 32-bit and one 64-bit
 * integer, and a final string. Every field is left out of the output when it is at its default
 * value of empty, null or zero. writeTo and computeSerializedSize must test the same conditions in
 * the same way so that the size they report matches the bytes written. mergeFrom maps wire tags
 * back onto the fields.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.UserEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DetailMessage extends
        MessageNano {

    /**
     * A zero-length array shared by all callers, created lazily under the library lock with a
     * double null check on a volatile field.
     */
    private static volatile DetailMessage[] _emptyArray;
    public String name;
    public String author;
    public UserEntity cover;
    public ArticleEntity content;
    public ItemHeader extraInfo;
    public int count;
    public int total;
    public long time;
    public int state;
    public int flag;
    public String tag;

    public static DetailMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DetailMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * With every field at a default that writeTo skips, a fresh message serializes to zero bytes.
     * A cachedSize of -1 marks the size as not yet computed.
     */
    public DetailMessage() {
        this.name = "";

        this.author = "";

        this.cover = null;

        this.content = null;

        this.extraInfo = null;

        this.count = 0;

        this.total = 0;

        this.time = 0L;

        this.state = 0;

        this.flag = 0;

        this.tag = "";

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // String fields are tested with equals, so they must not be null when writing or sizing;
        // null is only allowed in the message fields.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (!this.author.equals("")) {
            output.writeString(2, this.author);
        }
        if (this.cover != null) {
            output.writeMessage(3, this.cover);
        }
        if (this.content != null) {
            output.writeMessage(4, this.content);
        }
        if (this.extraInfo != null) {
            output.writeMessage(5, this.extraInfo);
        }
        // A negative int32 is written as a 10-byte varint, so a count of -1 costs 11 bytes with
        // its tag, while 1 costs 2.
        if (this.count != 0) {
            output.writeInt32(6, this.count);
        }
        if (this.total != 0) {
            output.writeInt32(7, this.total);
        }
        // Zero cannot be told apart from an absent field on the wire; the reader just leaves the
        // default 0 in place.
        if (this.time != 0L) {
            output.writeInt64(8, this.time);
        }
        if (this.state != 0) {
            output.writeInt32(9, this.state);
        }
        if (this.flag != 0) {
            output.writeInt32(10, this.flag);
        }
        if (!this.tag.equals("")) {
            output.writeString(11, this.tag);
        }
        super.writeTo(output);
    }

    /**
     * Mirrors writeTo branch for branch; adding a field to one without the other makes the
     * reported size disagree with the written bytes.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.author);
        }
        if (this.cover != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.cover);
        }
        if (this.content != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4,
                    this.content);
        }
        if (this.extraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5,
                    this.extraInfo);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.count);
        }
        if (this.total != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.total);
        }
        if (this.time != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.time);
        }
        if (this.state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.state);
        }
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.flag);
        }
        if (!this.tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.tag);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // This local tag shadows the tag field, so the string field is assigned as this.tag
            // below.
            int tag = input.readTag();
            // Tags are the field number times 8 plus the wire type: 26 is field 3
            // length-delimited, 48 is field 6 varint and 90 is field 11 length-delimited; 0 ends
            // the input.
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
                    this.name = input.readString();
                    break;
                }
                case 18: {
                    this.author = input.readString();
                    break;
                }
                case 26: {
                    // An existing nested message is merged into, so a repeated field 3 combines
                    // its contents instead of replacing them; the same holds for fields 4 and 5.
                    if (this.cover == null) {
                        this.cover = new UserEntity();
                    }
                    input.readMessage(this.cover);
                    break;
                }
                case 34: {
                    if (this.content == null) {
                        this.content = new ArticleEntity();
                    }
                    input.readMessage(this.content);
                    break;
                }
                case 42: {
                    if (this.extraInfo == null) {
                        this.extraInfo = new ItemHeader();
                    }
                    input.readMessage(this.extraInfo);
                    break;
                }
                case 48: {
                    this.count = input.readInt32();
                    break;
                }
                case 56: {
                    this.total = input.readInt32();
                    break;
                }
                case 64: {
                    this.time = input.readInt64();
                    break;
                }
                case 72: {
                    this.state = input.readInt32();
                    break;
                }
                case 80: {
                    this.flag = input.readInt32();
                    break;
                }
                case 90: {
                    this.tag = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a fresh message, so fields absent from the data keep their defaults; malformed
     * input raises InvalidProtocolBufferNanoException.
     */
    public static DetailMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new DetailMessage(), data);
    }

}
