/*
 * Holds one article record as a protobuf message and converts it to and from the protobuf wire
 * format through the nano runtime. writeTo emits each field only when it differs from its default,
 * computeSerializedSize applies the same conditions to predict the byte count, and mergeFrom reads
 * tags back into the public fields. The writer and the size method must stay in step, because the
 * runtime sizes the length prefix of a nested message from computeSerializedSize before calling
 * writeTo. ItemEntry and SortedItem embed this message as their field 4.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Article extends MessageNano {

    public String articleId;

    public String title;

    public String content;

    public String speakerId;

    public String bgMusicId;

    public int rate;

    /**
     * Repeated field 7. It defaults to the library's shared empty array, and null entries are
     * skipped both on write and in the size count.
     */
    public String[] converImgs;

    public String channelId;

    public String sourceUrl;

    public String subName;

    public String contentUrl;

    /**
     * Every string starts as "" rather than null, because writeTo and computeSerializedSize call
     * equals on each one. A cachedSize of -1 tells the runtime the size has not been computed yet.
     */
    public Article() {
        articleId = "";
        title = "";
        content = "";
        speakerId = "";
        bgMusicId = "";
        rate = 0;
        converImgs = WireFormatNano.EMPTY_STRING_ARRAY;
        channelId = "";
        sourceUrl = "";
        subName = "";
        contentUrl = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings and zero numbers are left out of the output, so a reader sees them as the
        // defaults the constructor sets.
        if (!this.articleId.equals("")) {
            output.writeString(1, this.articleId);
        }
        if (!this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (!this.content.equals("")) {
            output.writeString(3, this.content);
        }
        if (!this.speakerId.equals("")) {
            output.writeString(4, this.speakerId);
        }
        if (!this.bgMusicId.equals("")) {
            output.writeString(5, this.bgMusicId);
        }
        // rate goes out as a varint, and a negative value is sign-extended and takes ten bytes.
        if (this.rate != 0) {
            output.writeInt32(6, this.rate);
        }
        // Each non-null image string becomes its own field-7 record, so the array's order is kept
        // on the wire.
        if (this.converImgs != null && this.converImgs.length > 0) {
            for (int i = 0; i < this.converImgs.length; i++) {
                String element = this.converImgs[i];
                if (element != null) {
                    output.writeString(7, element);
                }
            }
        }
        if (!this.channelId.equals("")) {
            output.writeString(8, this.channelId);
        }
        if (!this.sourceUrl.equals("")) {
            output.writeString(9, this.sourceUrl);
        }
        if (!this.subName.equals("")) {
            output.writeString(10, this.subName);
        }
        if (!this.contentUrl.equals("")) {
            output.writeString(11, this.contentUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.articleId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.articleId);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
        }
        if (!this.speakerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.speakerId);
        }
        if (!this.bgMusicId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.bgMusicId);
        }
        if (this.rate != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.rate);
        }
        int i;
        // Each field-7 tag is a single byte because 58 is below 128, so the tags add element_count
        // bytes. For images "a" and "bc" that is 2 tag bytes plus 2 and 3 bytes of length-prefixed
        // data, 7 in all.
        if (this.converImgs == null || this.converImgs.length <= 0) {
            i = size;
        } else {
            int element_count = 0;
            int data_size = 0;
            for (i = 0; i < this.converImgs.length; i++) {
                String element = this.converImgs[i];
                if (element != null) {
                    element_count++;
                    data_size += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            i = (size + data_size) + (element_count * 1);
        }
        if (!this.channelId.equals("")) {
            i += CodedOutputByteBufferNano.computeStringSize(8, this.channelId);
        }
        if (!this.sourceUrl.equals("")) {
            i += CodedOutputByteBufferNano.computeStringSize(9, this.sourceUrl);
        }
        if (!this.subName.equals("")) {
            i += CodedOutputByteBufferNano.computeStringSize(10, this.subName);
        }
        if (!this.contentUrl.equals("")) {
            // The last field returns directly instead of adding to i, which gives the same total.
            return i + CodedOutputByteBufferNano.computeStringSize(11, this.contentUrl);
        }
        return i;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus the wire type. So 10 is field 1 as a
            // length-delimited string, 48 is field 6 as a varint, and 58 is field 7. A tag of 0
            // means the input has ended.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // If a single-valued field appears twice in the input, the later value wins.
                    this.articleId = input.readString();
                    break;
                case 18:
                    this.title = input.readString();
                    break;
                case 26:
                    this.content = input.readString();
                    break;
                case 34:
                    this.speakerId = input.readString();
                    break;
                case 42:
                    this.bgMusicId = input.readString();
                    break;
                case 48:
                    this.rate = input.readInt32();
                    break;
                case 58:
                    // Counts how many field-7 records follow back to back and grows the array once
                    // by that count. New images are appended to any already present rather than
                    // replacing them: with 2 existing images and 3 incoming, the new array has 5
                    // slots.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int j = this.converImgs == null ? 0 : this.converImgs.length;
                    String[] newArray = new String[(i + j)];
                    if (j != 0) {
                        System.arraycopy(this.converImgs, 0, newArray, 0, j);
                    }
                    // Every entry but the last also consumes the following tag, which the count
                    // guarantees is another 58. The final entry leaves its next tag for the outer
                    // loop's readTag.
                    while (j < newArray.length - 1) {
                        newArray[j] = input.readString();
                        input.readTag();
                        j++;
                    }
                    newArray[j] = input.readString();
                    this.converImgs = newArray;
                    break;
                case 66:
                    this.channelId = input.readString();
                    break;
                case 74:
                    this.sourceUrl = input.readString();
                    break;
                case 82:
                    this.subName = input.readString();
                    break;
                case 90:
                    this.contentUrl = input.readString();
                    break;
                default:
                    // Unrecognised fields are skipped and dropped. A false result, which an
                    // end-group tag produces, ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh Article, and malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static Article parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Article(), data);
    }
}
