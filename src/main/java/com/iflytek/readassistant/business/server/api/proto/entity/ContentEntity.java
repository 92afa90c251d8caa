/*
 * Holds one content card's strings, three singular nested messages and four repeated nested lists,
 * and moves them to and from the protobuf wire format through the nano runtime. mergeFrom reads
 * tags until the input ends, overwriting strings, merging into existing nested messages and
 * appending to the lists. writeTo emits non-default fields in field-number order 1 to 12, and
 * computeSerializedSize has to total exactly those bytes. Each nested element is read and written
 * through its own type's message methods, called by readMessage, writeMessage and
 * computeMessageSize.
 */
package com.iflytek.readassistant.business.server.api.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.protocol.ChapterDetailInfo;
import com.iflytek.readassistant.business.protocol.ChapterItem2;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.protocol.ItemEntity;

import java.io.IOException;

/**
 * A card of a content list: its article, subscriptions, column, novels, themes and listen folders.
 */
public final class ContentEntity extends MessageNano {
    /**
     * Shared zero-length array from emptyArray, created once; volatile keeps the double-checked
     * init visible across threads.
     */
    private static volatile ContentEntity[] cachedEmptyArray;
    public String contentId = "";
    public String extra = "";
    public String articleType = "";
    public String orientation = "";
    public ArticleEntity article = null;
    /**
     * The four array fields start as shared zero-length arrays; mergeFrom never writes into them
     * but builds a larger array and swaps it in.
     */
    public ContentAttribute[] sources = ContentAttribute.emptyArray();
    public ChapterDetailInfo column = null;
    public ChapterItem2 bookChapter = null;
    public String showType = "";
    public NovelItem[] novels = NovelItem.emptyArray();
    public ThemeEntity[] themes = ThemeEntity.emptyArray();
    public ItemEntity[] folders = ItemEntity.emptyArray();

    /**
     * Returns the one shared zero-length ContentEntity array, creating it under the nano runtime's
     * global lock on first use.
     */
    public static ContentEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ContentEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ContentEntity() {
        // -1 marks the size as not yet computed, so the first size request runs
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is used up, ending the merge.
                case 0:
                    return this;
                case 10: {
                    this.contentId = input.readString();
                    break;
                }
                case 18: {
                    this.extra = input.readString();
                    break;
                }
                case 26: {
                    this.articleType = input.readString();
                    break;
                }
                case 34: {
                    this.orientation = input.readString();
                    break;
                }
                case 42: {
                    // An existing article is kept and merged into, so repeated occurrences of
                    // field 5 combine rather than replace; column and bookChapter do the same.
                    if (this.article == null) {
                        this.article = new ArticleEntity();
                    }
                    input.readMessage(this.article);
                    break;
                }
                case 50: {
                    // Peeks ahead to count consecutive tag-50 records, the current one included,
                    // leaving the input position unchanged.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // A null array set by a caller is treated as empty instead of failing.
                    int i = this.sources == null ? 0 : this.sources.length;
                    ContentAttribute[] array = new ContentAttribute[i + count];
                    if (i != 0) {
                        System.arraycopy(this.sources, 0, array, 0, i);
                    }
                    // Each pass reads one element and then consumes the following tag, known to be
                    // another 50. Example: with sources empty and three tag-50 records in a row,
                    // the array has length 3, indexes 0 and 1 are read here, and index 2 is read
                    // after the loop, leaving the next tag for the outer readTag.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ContentAttribute();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ContentAttribute();
                    input.readMessage(array[i]);
                    this.sources = array;
                    break;
                }
                case 58: {
                    if (this.column == null) {
                        this.column = new ChapterDetailInfo();
                    }
                    input.readMessage(this.column);
                    break;
                }
                case 66: {
                    if (this.bookChapter == null) {
                        this.bookChapter = new ChapterItem2();
                    }
                    input.readMessage(this.bookChapter);
                    break;
                }
                case 74: {
                    this.showType = input.readString();
                    break;
                }
                case 82: {
                    // Same append pattern as sources: the new array is sized as existing plus
                    // consecutive count, with old novels copied to the front.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.novels == null ? 0 : this.novels.length;
                    NovelItem[] array = new NovelItem[i + count];
                    if (i != 0) {
                        System.arraycopy(this.novels, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new NovelItem();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new NovelItem();
                    input.readMessage(array[i]);
                    this.novels = array;
                    break;
                }
                case 90: {
                    // Themes follow the same count, copy and read pattern keyed on tag 90.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = this.themes == null ? 0 : this.themes.length;
                    ThemeEntity[] array = new ThemeEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.themes, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new ThemeEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ThemeEntity();
                    input.readMessage(array[i]);
                    this.themes = array;
                    break;
                }
                case 98: {
                    // Folders follow the same pattern keyed on tag 98; a single record gives count
                    // 1, so the loop is skipped and only the trailing read runs.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.folders == null ? 0 : this.folders.length;
                    ItemEntity[] array = new ItemEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.folders, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new ItemEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ItemEntity();
                    input.readMessage(array[i]);
                    this.folders = array;
                    break;
                }
                default:
                    // Unrecognized fields are skipped and discarded; false means an end-group tag
                    // was met, so this message's parsing stops.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are omitted, so they read back as "" after a round trip.
        if (this.contentId != null && !this.contentId.equals("")) {
            output.writeString(1, this.contentId);
        }
        if (this.extra != null && !this.extra.equals("")) {
            output.writeString(2, this.extra);
        }
        if (this.articleType != null && !this.articleType.equals("")) {
            output.writeString(3, this.articleType);
        }
        if (this.orientation != null && !this.orientation.equals("")) {
            output.writeString(4, this.orientation);
        }
        if (this.article != null) {
            output.writeMessage(5, this.article);
        }
        // Null elements in any of the four arrays are skipped, here and in computeSerializedSize
        // alike.
        if (this.sources != null) {
            for (ContentAttribute element : this.sources) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (this.column != null) {
            output.writeMessage(7, this.column);
        }
        if (this.bookChapter != null) {
            output.writeMessage(8, this.bookChapter);
        }
        if (this.showType != null && !this.showType.equals("")) {
            output.writeString(9, this.showType);
        }
        if (this.novels != null) {
            for (NovelItem element : this.novels) {
                if (element != null) {
                    output.writeMessage(10, element);
                }
            }
        }
        if (this.themes != null) {
            for (ThemeEntity element : this.themes) {
                if (element != null) {
                    output.writeMessage(11, element);
                }
            }
        }
        if (this.folders != null) {
            for (ItemEntity element : this.folders) {
                if (element != null) {
                    output.writeMessage(12, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must follow writeTo's conditions exactly, or a parent's length prefix for this message
        // will not match the written bytes.
        int size = super.computeSerializedSize();
        if (this.contentId != null && !this.contentId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.contentId);
        }
        if (this.extra != null && !this.extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.extra);
        }
        if (this.articleType != null && !this.articleType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.articleType);
        }
        if (this.orientation != null && !this.orientation.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.orientation);
        }
        if (this.article != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.article);
        }
        if (this.sources != null) {
            for (ContentAttribute element : this.sources) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (this.column != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.column);
        }
        if (this.bookChapter != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.bookChapter);
        }
        if (this.showType != null && !this.showType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.showType);
        }
        if (this.novels != null) {
            for (NovelItem element : this.novels) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                }
            }
        }
        if (this.themes != null) {
            for (ThemeEntity element : this.themes) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                }
            }
        }
        if (this.folders != null) {
            for (ItemEntity element : this.folders) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                }
            }
        }
        return size;
    }

    public static ContentEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fills a fresh instance from a whole byte array; malformed or truncated input throws
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ContentEntity(), data);
    }
}
