/*
 * Holds one action entry's fields as public mutable members and converts them to and from the
 * protobuf wire format through the nano runtime. Parsing goes through mergeFrom, which reads tags
 * until the input ends and fills or appends to fields. Writing goes through writeTo, which emits
 * only non-default fields in ascending field-number order. computeSerializedSize must skip and
 * count exactly the same fields, so that the length a parent message records matches the bytes
 * written. parseFrom is the entry point for a whole byte array.
 */
package com.iflytek.readassistant.business.server.api.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.protocol.ChapterDetailInfo;
import com.iflytek.readassistant.business.protocol.ItemHeader;

import java.io.IOException;

/**
 * An action entry (banner, splash, alert, rank card): what to open, with its article, column and speakers.
 */
public final class ArticleGroup extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so that the double-checked lazy
     * init below publishes it safely across threads.
     */
    private static volatile ArticleGroup[] cachedEmptyArray;
    public String type = "";
    public String action = "";
    public String linkUrl = "";
    public ArticleEntity article = null;
    public ChapterDetailInfo column = null;
    public boolean unlock = false;
    /**
     * Repeated field 7; starts as the shared empty array rather than null, though mergeFrom,
     * writeTo and computeSerializedSize all also tolerate null.
     */
    public ItemHeader[] speakers = ItemHeader.emptyArray();
    public String shareTitle = "";
    public String shareContent = "";

    /**
     * Returns one shared zero-length array used as a default for repeated fields of this type,
     * creating it once under the nano runtime's global lock.
     */
    public static ArticleGroup[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ArticleGroup[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ArticleGroup() {
        // -1 marks the serialized size as not yet computed, so the runtime calls
        // computeSerializedSize on first request.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 at the end of input, which ends the merge.
                case 0:
                    return this;
                case 10: {
                    this.type = input.readString();
                    break;
                }
                case 18: {
                    this.action = input.readString();
                    break;
                }
                case 26: {
                    this.linkUrl = input.readString();
                    break;
                }
                // Reuses an existing article so that a second occurrence of field 4 merges into it
                // instead of replacing it; column below works the same way.
                case 34: {
                    if (this.article == null) {
                        this.article = new ArticleEntity();
                    }
                    input.readMessage(this.article);
                    break;
                }
                case 42: {
                    if (this.column == null) {
                        this.column = new ChapterDetailInfo();
                    }
                    input.readMessage(this.column);
                    break;
                }
                case 48: {
                    this.unlock = input.readBool();
                    break;
                }
                case 58: {
                    // Counts how many tag-58 records follow back to back, including the current
                    // one, without consuming them, so the array is sized once.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = this.speakers == null ? 0 : this.speakers.length;
                    ItemHeader[] array = new ItemHeader[i + count];
                    if (i != 0) {
                        System.arraycopy(this.speakers, 0, array, 0, i);
                    }
                    // Each pass reads one element and then consumes the next tag, which the count
                    // guarantees is another 58. The last element is read after the loop, so the
                    // tag after it is left for the outer readTag. Example: 2 existing speakers and
                    // 3 incoming give an array of 5, with indexes 2 and 3 filled here and index 4
                    // below.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ItemHeader();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ItemHeader();
                    input.readMessage(array[i]);
                    this.speakers = array;
                    break;
                }
                case 66: {
                    this.shareTitle = input.readString();
                    break;
                }
                case 74: {
                    this.shareContent = input.readString();
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept; a false return means an end-group
                    // tag, so parsing of this message stops there.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings, false and null are defaults and are not written, so after a round trip a
        // null string comes back as "".
        if (this.type != null && !this.type.equals("")) {
            output.writeString(1, this.type);
        }
        if (this.action != null && !this.action.equals("")) {
            output.writeString(2, this.action);
        }
        if (this.linkUrl != null && !this.linkUrl.equals("")) {
            output.writeString(3, this.linkUrl);
        }
        if (this.article != null) {
            output.writeMessage(4, this.article);
        }
        if (this.column != null) {
            output.writeMessage(5, this.column);
        }
        if (this.unlock) {
            output.writeBool(6, this.unlock);
        }
        if (this.speakers != null) {
            // Null elements inside speakers are skipped here and in computeSerializedSize alike.
            for (ItemHeader element : this.speakers) {
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (this.shareTitle != null && !this.shareTitle.equals("")) {
            output.writeString(8, this.shareTitle);
        }
        if (this.shareContent != null && !this.shareContent.equals("")) {
            output.writeString(9, this.shareContent);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must mirror writeTo field for field; any mismatch makes a parent's length prefix
        // disagree with the bytes actually written.
        int size = super.computeSerializedSize();
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
        }
        if (this.action != null && !this.action.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.action);
        }
        if (this.linkUrl != null && !this.linkUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.linkUrl);
        }
        if (this.article != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.article);
        }
        if (this.column != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.column);
        }
        if (this.unlock) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.unlock);
        }
        if (this.speakers != null) {
            for (ItemHeader element : this.speakers) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (this.shareTitle != null && !this.shareTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.shareTitle);
        }
        if (this.shareContent != null && !this.shareContent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.shareContent);
        }
        return size;
    }

    public static ArticleGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fills a fresh instance from a complete byte array; malformed or truncated data surfaces
        // as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ArticleGroup(), data);
    }
}
