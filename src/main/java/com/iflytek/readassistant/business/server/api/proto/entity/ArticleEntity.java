/*
 * Holds one article as a protobuf nano message with twenty fields: strings, nested author,
 * subscription and media messages, two repeated image lists, a flag and several integers.
 * mergeFrom reads tags until the input ends, merging nested messages into existing instances and
 * appending to the image arrays. writeTo writes each field in number order only when it differs
 * from its default, and computeSerializedSize adds up the bytes writeTo would write. Those two
 * must stay identical field for field, since the cached size becomes the length prefix when an
 * ArticleEntity is nested, and a mismatch corrupts every field that follows.
 */
package com.iflytek.readassistant.business.server.api.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.protocol.StatusMessage;

import java.io.IOException;

/**
 * One article as the content server sends it.
 */
public final class ArticleEntity extends MessageNano {
    /**
     * The shared zero-length array handed out by emptyArray is built once and published through
     * the volatile field.
     */
    private static volatile ArticleEntity[] cachedEmptyArray;
    public String articleId = "";
    public String title = "";
    public String content = "";
    public String contentUrl = "";
    public UserEntity author = null;
    /**
     * Only true is written, so false and absent read back the same.
     */
    public boolean synthetic = false;
    public String shareUrl = "";
    public long updateTime = 0L;
    public String template = "";
    public String type = "";
    public String sourceUrl = "";
    public String sourceName = "";
    /**
     * Both image lists start as ImageEntity's shared empty array and grow only during mergeFrom.
     */
    public ImageEntity[] middleImages = ImageEntity.emptyArray();
    public ImageEntity[] largeImages = ImageEntity.emptyArray();
    public ContentAttribute subscribe = null;
    public StatusMessage mediaInfo = null;
    public int status = 0;
    public int broadcastCount = 0;
    public long duration = 0L;
    public long sort = 0L;

    public static ArticleEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ArticleEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    /**
     * -1 marks the serialized size as not yet computed.
     */
    public ArticleEntity() {
        this.cachedSize = -1;
    }

    /**
     * Tags combine field number and wire type as number << 3 | type, so 48 is field 6 as a varint
     * (6 << 3 | 0). From field 16 on the tag exceeds 127 and needs two varint bytes; 130 is field
     * 16 length-delimited (16 << 3 | 2).
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 0 means the input is exhausted and the parse ends normally.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.articleId = input.readString();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 26: {
                    this.content = input.readString();
                    break;
                }
                case 34: {
                    this.contentUrl = input.readString();
                    break;
                }
                case 42: {
                    // A repeated field 5 merges into the author already held rather than replacing
                    // it; the same holds for subscribe and mediaInfo.
                    if (this.author == null) {
                        this.author = new UserEntity();
                    }
                    input.readMessage(this.author);
                    break;
                }
                case 48: {
                    // Any non-zero varint reads as true.
                    this.synthetic = input.readBool();
                    break;
                }
                case 58: {
                    this.shareUrl = input.readString();
                    break;
                }
                case 64: {
                    this.updateTime = input.readInt64();
                    break;
                }
                case 74: {
                    this.template = input.readString();
                    break;
                }
                case 82: {
                    this.type = input.readString();
                    break;
                }
                case 90: {
                    this.sourceUrl = input.readString();
                    break;
                }
                case 98: {
                    this.sourceName = input.readString();
                    break;
                }
                case 106: {
                    // Counts the run of consecutive tag-106 entries from here so the array is
                    // resized once. With 1 existing middle image and 2 on the wire, the new array
                    // has 3 slots and slot 0 is copied over.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                    int i = this.middleImages == null ? 0 : this.middleImages.length;
                    ImageEntity[] array = new ImageEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.middleImages, 0, array, 0, i);
                    }
                    // Each entry but the last is followed by a readTag that consumes the next tag
                    // 106. The final entry leaves the tag after the run for the outer loop, which
                    // is why it is read outside the loop.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ImageEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ImageEntity();
                    input.readMessage(array[i]);
                    this.middleImages = array;
                    break;
                }
                case 114: {
                    // Uses the same append scheme as middleImages, for field 14 (tag 114 = 14 << 3
                    // | 2).
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                    int i = this.largeImages == null ? 0 : this.largeImages.length;
                    ImageEntity[] array = new ImageEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.largeImages, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new ImageEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ImageEntity();
                    input.readMessage(array[i]);
                    this.largeImages = array;
                    break;
                }
                case 122: {
                    if (this.subscribe == null) {
                        this.subscribe = new ContentAttribute();
                    }
                    input.readMessage(this.subscribe);
                    break;
                }
                case 130: {
                    if (this.mediaInfo == null) {
                        this.mediaInfo = new StatusMessage();
                    }
                    input.readMessage(this.mediaInfo);
                    break;
                }
                // Tags 136 to 160 are fields 17 to 20 with the varint wire type, each needing a
                // two-byte tag.
                case 136: {
                    this.status = input.readInt32();
                    break;
                }
                case 144: {
                    this.broadcastCount = input.readInt32();
                    break;
                }
                case 152: {
                    this.duration = input.readInt64();
                    break;
                }
                case 160: {
                    this.sort = input.readInt64();
                    break;
                }
                default:
                    // Unrecognised fields are skipped and not kept, since this class has no store
                    // for them, so reading and then writing an article drops them. A false result
                    // ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Strings are written only when non-null and non-empty, so null and empty both read back
        // as the empty default.
        if (this.articleId != null && !this.articleId.equals("")) {
            output.writeString(1, this.articleId);
        }
        if (this.title != null && !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.content != null && !this.content.equals("")) {
            output.writeString(3, this.content);
        }
        if (this.contentUrl != null && !this.contentUrl.equals("")) {
            output.writeString(4, this.contentUrl);
        }
        if (this.author != null) {
            output.writeMessage(5, this.author);
        }
        if (this.synthetic) {
            output.writeBool(6, this.synthetic);
        }
        if (this.shareUrl != null && !this.shareUrl.equals("")) {
            output.writeString(7, this.shareUrl);
        }
        if (this.updateTime != 0) {
            output.writeInt64(8, this.updateTime);
        }
        if (this.template != null && !this.template.equals("")) {
            output.writeString(9, this.template);
        }
        if (this.type != null && !this.type.equals("")) {
            output.writeString(10, this.type);
        }
        if (this.sourceUrl != null && !this.sourceUrl.equals("")) {
            output.writeString(11, this.sourceUrl);
        }
        if (this.sourceName != null && !this.sourceName.equals("")) {
            output.writeString(12, this.sourceName);
        }
        // Null array entries are skipped, so the number of field 13 records written can be lower
        // than the array length.
        if (this.middleImages != null) {
            for (ImageEntity element : this.middleImages) {
                if (element != null) {
                    output.writeMessage(13, element);
                }
            }
        }
        if (this.largeImages != null) {
            for (ImageEntity element : this.largeImages) {
                if (element != null) {
                    output.writeMessage(14, element);
                }
            }
        }
        if (this.subscribe != null) {
            output.writeMessage(15, this.subscribe);
        }
        if (this.mediaInfo != null) {
            output.writeMessage(16, this.mediaInfo);
        }
        // Zero integers are left out. A negative status would be sign-extended and take ten bytes.
        if (this.status != 0) {
            output.writeInt32(17, this.status);
        }
        if (this.broadcastCount != 0) {
            output.writeInt32(18, this.broadcastCount);
        }
        if (this.duration != 0) {
            output.writeInt64(19, this.duration);
        }
        if (this.sort != 0) {
            output.writeInt64(20, this.sort);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // For example, an article with only an 8-character ASCII articleId and status 1 gives 10
        // bytes for field 1 (tag, length and 8 characters). It gives 3 for field 17 (two tag bytes
        // and one value byte), 13 in all beyond the base size.
        int size = super.computeSerializedSize();
        if (this.articleId != null && !this.articleId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.articleId);
        }
        if (this.title != null && !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.content != null && !this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
        }
        if (this.contentUrl != null && !this.contentUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.contentUrl);
        }
        if (this.author != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.author);
        }
        if (this.synthetic) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.synthetic);
        }
        if (this.shareUrl != null && !this.shareUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.shareUrl);
        }
        if (this.updateTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.updateTime);
        }
        if (this.template != null && !this.template.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.template);
        }
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.type);
        }
        if (this.sourceUrl != null && !this.sourceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.sourceUrl);
        }
        if (this.sourceName != null && !this.sourceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.sourceName);
        }
        if (this.middleImages != null) {
            for (ImageEntity element : this.middleImages) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                }
            }
        }
        if (this.largeImages != null) {
            for (ImageEntity element : this.largeImages) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                }
            }
        }
        // Each nested message adds a tag, a length prefix and its own serialized size.
        if (this.subscribe != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.subscribe);
        }
        if (this.mediaInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.mediaInfo);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.status);
        }
        if (this.broadcastCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, this.broadcastCount);
        }
        if (this.duration != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.duration);
        }
        if (this.sort != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, this.sort);
        }
        return size;
    }

    /**
     * Parses a whole byte array into a new instance. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static ArticleEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleEntity(), data);
    }
}
