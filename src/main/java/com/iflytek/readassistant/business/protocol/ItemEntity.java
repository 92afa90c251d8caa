/*
 * Carries two sets of fields in one message. The first set describes a single listed item (ids,
 * source, a nested ArticleEntity and an order value). The second describes a folder group (id,
 * name, description and a repeated FolderEntity). mergeFrom reads fields 1–9 by tag, merges the
 * article into any existing one and appends each run of field-9 folders, and those folders parse
 * their own FolderItemEntity lists in turn. writeTo and computeSerializedSize walk the same fields
 * under the same tests, so the size computed first matches the bytes written afterwards. Nothing
 * here links the two field sets, and any combination of them may be set.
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
 * A listen item (an article the user keeps in the listen list), or a group of listen folders (id, name, desc, folders).
 */
public final class ItemEntity extends MessageNano {
    /**
     * Built once under the runtime's lock and then shared as the empty ItemEntity array.
     */
    private static volatile ItemEntity[] cachedEmptyArray;
    public String itemSid = "";
    public String itemCid = "";
    public String source = "";
    /**
     * Null until read or assigned. Repeated field-4 entries merge into the same article instead of
     * replacing it.
     */
    public ArticleEntity article = null;
    /**
     * A signed 64-bit varint. Zero is never written, and a negative value takes ten bytes on the
     * wire.
     */
    public long order = 0L;
    public String id = "";
    public String name = "";
    public String desc = "";
    /**
     * Starts as the shared empty array. A null value is accepted and treated as empty by both
     * writeTo and mergeFrom.
     */
    public FolderEntity[] folders = FolderEntity.emptyArray();

    public static ItemEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ItemEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ItemEntity() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type. The loop ends when readTag
            // returns 0.
            int tag = input.readTag();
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
                // Tag 34 is field 4, length-delimited. The article is created only if absent;
                // otherwise the incoming bytes merge into it.
                case 34: {
                    if (this.article == null) {
                        this.article = new ArticleEntity();
                    }
                    input.readMessage(this.article);
                    break;
                }
                // Tag 40 is field 5, read as a signed 64-bit varint.
                case 40: {
                    this.order = input.readInt64();
                    break;
                }
                // Tags 50, 58 and 66 are fields 6, 7 and 8, all length-delimited strings.
                case 50: {
                    this.id = input.readString();
                    break;
                }
                case 58: {
                    this.name = input.readString();
                    break;
                }
                case 66: {
                    this.desc = input.readString();
                    break;
                }
                case 74: {
                    // Counts the run of consecutive field-9 entries that starts with the tag just
                    // read, without consuming them.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    // Folders are appended to any existing ones. For example, with folders null
                    // and a run of 1: i is 0, the array has length 1, the loop body never runs,
                    // and only the trailing read fills index 0.
                    int i = this.folders == null ? 0 : this.folders.length;
                    FolderEntity[] array = new FolderEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.folders, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new FolderEntity();
                        input.readMessage(array[i]);
                        // Consumes the next folder's tag 74. The last folder's trailing tag is
                        // left for the main loop to read.
                        input.readTag();
                    }
                    array[i] = new FolderEntity();
                    input.readMessage(array[i]);
                    this.folders = array;
                    break;
                }
                default:
                    // Unknown fields are skipped and dropped. An end-group tag ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.itemSid != null && !this.itemSid.equals("")) {
            output.writeString(1, this.itemSid);
        }
        if (this.itemCid != null && !this.itemCid.equals("")) {
            output.writeString(2, this.itemCid);
        }
        if (this.source != null && !this.source.equals("")) {
            output.writeString(3, this.source);
        }
        if (this.article != null) {
            output.writeMessage(4, this.article);
        }
        // Zero is left out, so an order of 0 cannot be told apart from a missing one.
        if (this.order != 0) {
            output.writeInt64(5, this.order);
        }
        if (this.id != null && !this.id.equals("")) {
            output.writeString(6, this.id);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(7, this.name);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(8, this.desc);
        }
        // Null folder entries are skipped here and in computeSerializedSize alike, so both agree.
        if (this.folders != null) {
            for (FolderEntity element : this.folders) {
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Adds the same fields under the same conditions as writeTo, in the same order of field
        // numbers.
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
        if (this.order != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.order);
        }
        if (this.id != null && !this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.id);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.name);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.desc);
        }
        // Each folder's size already includes its nested items and their articles, so the total
        // covers the whole tree.
        if (this.folders != null) {
            for (FolderEntity element : this.folders) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }
        return size;
    }

    /**
     * Parses a complete byte array. Malformed data throws InvalidProtocolBufferNanoException.
     */
    public static ItemEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemEntity(), data);
    }
}
