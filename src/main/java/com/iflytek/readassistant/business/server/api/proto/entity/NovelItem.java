/*
 * Protocol-buffer nano message for a novel, with scalar fields, two nested messages (an
 * ImageEntity and a BookSourceEntity) and a repeated list of ArticleEntity chapters under field
 * 12. mergeFrom merges into the current object: scalars are overwritten, nested messages are
 * merged into any instance already present, and chapters are appended. writeTo and
 * computeSerializedSize test the same conditions in the same field order. That keeps the size
 * prefix written for this message, when it is nested, equal to the bytes writeTo emits.
 */
package com.iflytek.readassistant.business.server.api.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A novel of the novel mall with its source site and chapters.
 */
public final class NovelItem extends MessageNano {
    /**
     * Lazily created shared empty array, volatile for the double-checked read in emptyArray.
     */
    private static volatile NovelItem[] cachedEmptyArray;
    public String novelId = "";
    public String title = "";
    public String author = "";
    public String summary = "";
    public ImageEntity image = null;
    public boolean finished = false;
    public int chapterNum = 0;
    public String translator = "";
    public String shortSummary = "";
    public long words = 0L;
    public BookSourceEntity bookSource = null;
    /**
     * Starts as ArticleEntity's shared empty array rather than null, so mergeFrom can append to it
     * and writeTo can loop over it without a fresh allocation.
     */
    public ArticleEntity[] chapters = ArticleEntity.emptyArray();
    public String compressMode = "";
    public String encryptPolicy = "";

    public static NovelItem[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new NovelItem[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public NovelItem() {
        // -1 tells the library the serialized size is not cached yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags encode (field << 3) | wire type. For example, 48 is field 6 as a varint bool,
            // 80 is field 10 as a varint int64, and 98 is field 12, length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.novelId = input.readString();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 26: {
                    this.author = input.readString();
                    break;
                }
                case 34: {
                    this.summary = input.readString();
                    break;
                }
                case 42: {
                    // Reusing an existing image means a second field 5 in the input merges into
                    // the first instead of replacing it.
                    if (this.image == null) {
                        this.image = new ImageEntity();
                    }
                    input.readMessage(this.image);
                    break;
                }
                case 48: {
                    this.finished = input.readBool();
                    break;
                }
                case 56: {
                    this.chapterNum = input.readInt32();
                    break;
                }
                case 66: {
                    this.translator = input.readString();
                    break;
                }
                case 74: {
                    this.shortSummary = input.readString();
                    break;
                }
                case 80: {
                    this.words = input.readInt64();
                    break;
                }
                case 90: {
                    // Same merge rule as image: an existing bookSource is filled in place.
                    if (this.bookSource == null) {
                        this.bookSource = new BookSourceEntity();
                    }
                    input.readMessage(this.bookSource);
                    break;
                }
                case 98: {
                    // count is the number of consecutive field-12 entries ahead in the input, the
                    // current one included; the array grows by that much so a whole run of
                    // chapters is read in one pass.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.chapters == null ? 0 : this.chapters.length;
                    ArticleEntity[] array = new ArticleEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.chapters, 0, array, 0, i);
                    }
                    // Each chapter but the last is followed by readTag, which consumes the next
                    // field-12 tag. The last is read without it, so the outer loop's readTag sees
                    // the following field. Example: two chapters held and count 3 give an array of
                    // 5; indices 0-1 are copied, 2 and 3 are read here and 4 below.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ArticleEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ArticleEntity();
                    input.readMessage(array[i]);
                    this.chapters = array;
                    break;
                }
                case 106: {
                    this.compressMode = input.readString();
                    break;
                }
                case 114: {
                    this.encryptPolicy = input.readString();
                    break;
                }
                default:
                    // Unknown tags are skipped and not kept, so a re-serialized message loses
                    // them; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Strings are written only when non-null and non-empty, numbers only when non-zero and
        // finished only when true, so default values never reach the wire.
        if (this.novelId != null && !this.novelId.equals("")) {
            output.writeString(1, this.novelId);
        }
        if (this.title != null && !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.author != null && !this.author.equals("")) {
            output.writeString(3, this.author);
        }
        if (this.summary != null && !this.summary.equals("")) {
            output.writeString(4, this.summary);
        }
        if (this.image != null) {
            output.writeMessage(5, this.image);
        }
        if (this.finished) {
            output.writeBool(6, this.finished);
        }
        if (this.chapterNum != 0) {
            output.writeInt32(7, this.chapterNum);
        }
        if (this.translator != null && !this.translator.equals("")) {
            output.writeString(8, this.translator);
        }
        if (this.shortSummary != null && !this.shortSummary.equals("")) {
            output.writeString(9, this.shortSummary);
        }
        if (this.words != 0) {
            output.writeInt64(10, this.words);
        }
        if (this.bookSource != null) {
            output.writeMessage(11, this.bookSource);
        }
        if (this.chapters != null) {
            // Null entries in chapters are skipped and so are lost on a round trip;
            // computeSerializedSize skips them too, keeping the two in step.
            for (ArticleEntity element : this.chapters) {
                if (element != null) {
                    output.writeMessage(12, element);
                }
            }
        }
        if (this.compressMode != null && !this.compressMode.equals("")) {
            output.writeString(13, this.compressMode);
        }
        if (this.encryptPolicy != null && !this.encryptPolicy.equals("")) {
            output.writeString(14, this.encryptPolicy);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each test matches the one in writeTo for the same field; changing one without the other
        // makes the cached size disagree with the bytes written.
        int size = super.computeSerializedSize();
        if (this.novelId != null && !this.novelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.novelId);
        }
        if (this.title != null && !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.author != null && !this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.author);
        }
        if (this.summary != null && !this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        if (this.image != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.image);
        }
        if (this.finished) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.finished);
        }
        if (this.chapterNum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.chapterNum);
        }
        if (this.translator != null && !this.translator.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.translator);
        }
        if (this.shortSummary != null && !this.shortSummary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.shortSummary);
        }
        if (this.words != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.words);
        }
        if (this.bookSource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.bookSource);
        }
        if (this.chapters != null) {
            for (ArticleEntity element : this.chapters) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                }
            }
        }
        if (this.compressMode != null && !this.compressMode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.compressMode);
        }
        if (this.encryptPolicy != null && !this.encryptPolicy.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.encryptPolicy);
        }
        return size;
    }

    public static NovelItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a fresh instance, so nothing is merged from earlier data; malformed input
        // throws InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NovelItem(), data);
    }
}
