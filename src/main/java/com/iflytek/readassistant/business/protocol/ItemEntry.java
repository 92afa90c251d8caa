/*
 * Represents one item in a folder as a protobuf message, with item ids, a source string, an
 * optional nested Article and an extra item id. writeTo and computeSerializedSize skip empty
 * strings and a null article under the same conditions. mergeFrom reads the fields back and fills
 * the nested Article in place.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemEntry extends MessageNano {

    private static volatile ItemEntry[] _emptyArray;

    public String itemSid;

    public String itemCid;

    public String source;

    /**
     * Optional nested message: null means absent, so it is neither written nor counted in the
     * size.
     */
    public Article article;

    public String extraItemSid;

    /**
     * Returns a lazily created shared empty array, which Folder uses as the default for its items
     * field.
     */
    public static ItemEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public ItemEntry() {
        this.itemSid = "";
        this.itemCid = "";
        this.source = "";
        this.article = null;
        this.extraItemSid = "";
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.itemSid.equals("")) {
            output.writeString(1, this.itemSid);
        }
        if (!this.itemCid.equals("")) {
            output.writeString(2, this.itemCid);
        }
        if (!this.source.equals("")) {
            output.writeString(3, this.source);
        }
        // The article is written as a length-delimited field-4 message, whose length prefix comes
        // from the Article's own computed size.
        if (this.article != null) {
            output.writeMessage(4, this.article);
        }
        if (!this.extraItemSid.equals("")) {
            output.writeString(5, this.extraItemSid);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.itemSid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemSid);
        }
        if (!this.itemCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.itemCid);
        }
        if (!this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
        }
        if (this.article != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.article);
        }
        if (!this.extraItemSid.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.extraItemSid);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 34 is field 4, length-delimited, and tag 42 is field 5, the extra item id.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.itemSid = input.readString();
                    break;
                case 18:
                    this.itemCid = input.readString();
                    break;
                case 26:
                    this.source = input.readString();
                    break;
                case 34:
                    // The Article is created only the first time field 4 appears and then reused.
                    // A second field-4 record therefore merges into the same object: the fields it
                    // carries overwrite, and its images append to the existing array.
                    if (this.article == null) {
                        this.article = new Article();
                    }
                    input.readMessage(this.article);
                    break;
                case 42:
                    this.extraItemSid = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a full byte array into a new ItemEntry, and invalid data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ItemEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemEntry(), data);
    }
}
