/*
 * Holds one folder item: two id strings, a source string and an optional nested ArticleEntity. It
 * converts them to and from the protobuf wire format with the nano runtime. mergeFrom reads the
 * strings by tag and passes the article's bytes to ArticleEntity through readMessage. writeTo and
 * computeSerializedSize test the same conditions, so the size computed first matches what is
 * written.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;

import java.io.IOException;

/**
 * An item of a listen folder.
 */
public final class FolderItemEntity extends MessageNano {
    /**
     * One zero-length array, created lazily and shared by every empty items field of FolderEntity.
     */
    private static volatile FolderItemEntity[] cachedEmptyArray;
    public String itemSid = "";
    public String itemCid = "";
    public String source = "";
    /**
     * Stays null until a field-4 message is read or a caller assigns one. While it is null, no
     * article is written.
     */
    public ArticleEntity article = null;

    public static FolderItemEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new FolderItemEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public FolderItemEntity() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Stops when readTag returns 0. When this item is nested in a folder, that happens at
            // the item's length limit.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.itemSid = input.readString();
                    break;
                }
                case 18: {
                    this.itemCid = input.readString();
                    break;
                }
                case 26: {
                    this.source = input.readString();
                    break;
                }
                case 34: {
                    // A repeated field-4 entry merges into the existing article instead of
                    // replacing it. Values from the later entry overwrite only the fields it
                    // carries.
                    if (this.article == null) {
                        this.article = new ArticleEntity();
                    }
                    input.readMessage(this.article);
                    break;
                }
                default:
                    // Unknown tags are skipped and not kept. A false return means an end-group
                    // tag, which ends the item.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null or empty strings are omitted, so they read back as empty strings.
        if (this.itemSid != null && !this.itemSid.equals("")) {
            output.writeString(1, this.itemSid);
        }
        if (this.itemCid != null && !this.itemCid.equals("")) {
            output.writeString(2, this.itemCid);
        }
        if (this.source != null && !this.source.equals("")) {
            output.writeString(3, this.source);
        }
        // The article's length prefix comes from its cached size, which is set while sizing the
        // message. If the article changes between sizing and writing, the prefix no longer matches
        // the bytes.
        if (this.article != null) {
            output.writeMessage(4, this.article);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Mirrors writeTo. The article counts its tag, its length varint and its own serialized
        // size.
        int size = super.computeSerializedSize();
        if (this.itemSid != null && !this.itemSid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemSid);
        }
        if (this.itemCid != null && !this.itemCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.itemCid);
        }
        if (this.source != null && !this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
        }
        if (this.article != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.article);
        }
        return size;
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed input. A message without field 4
     * leaves article null.
     */
    public static FolderItemEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FolderItemEntity(), data);
    }
}
