/*
 * Represents a folder with two id strings, a name, an image address and a repeated list of
 * FolderItemEntity messages. It converts this to and from the protobuf wire format with the nano
 * runtime. mergeFrom reads the scalar fields by tag and appends each run of field-5 entries to the
 * existing items. Each entry's bytes are handed to FolderItemEntity.mergeFrom through readMessage.
 * writeTo and computeSerializedSize walk the same fields and the same non-null items, so the
 * computed size agrees with the written bytes.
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
 * A listen folder with its items.
 */
public final class FolderEntity extends MessageNano {
    /**
     * Reused as the empty value for folder arrays, including the folders field of ItemEntity.
     */
    private static volatile FolderEntity[] cachedEmptyArray;
    public String folderSid = "";
    public String folderCid = "";
    public String name = "";
    public String imgUrl = "";
    /**
     * Starts as the shared empty array. If a caller assigns null, writeTo writes no items, and
     * mergeFrom treats the null as empty.
     */
    public FolderItemEntity[] items = FolderItemEntity.emptyArray();

    public static FolderEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new FolderEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public FolderEntity() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.folderSid = input.readString();
                    break;
                }
                case 18: {
                    this.folderCid = input.readString();
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    break;
                }
                case 34: {
                    this.imgUrl = input.readString();
                    break;
                }
                case 42: {
                    // Counts how many consecutive field-5 entries follow, starting with the one
                    // whose tag was just read. The count leaves the input position where it was.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    // New items go after any items already present, so merging more bytes extends
                    // the list instead of replacing it. For example, 2 existing items plus a run
                    // of 3 give an array of 5, with the new items at indices 2–4.
                    int i = this.items == null ? 0 : this.items.length;
                    FolderItemEntity[] array = new FolderItemEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, array, 0, i);
                    }
                    // Between elements the loop consumes the next tag 42, which the count already
                    // confirmed. The last element is read outside the loop, so the tag after it is
                    // left for the main loop's readTag.
                    for (; i < array.length - 1; i++) {
                        array[i] = new FolderItemEntity();
                        // readMessage limits reading to the element's length prefix. The item's
                        // own mergeFrom therefore stops at that boundary when readTag returns 0.
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new FolderItemEntity();
                    input.readMessage(array[i]);
                    this.items = array;
                    break;
                }
                default:
                    // Unknown fields are skipped without being stored. Parsing ends only on an
                    // end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.folderSid != null && !this.folderSid.equals("")) {
            output.writeString(1, this.folderSid);
        }
        if (this.folderCid != null && !this.folderCid.equals("")) {
            output.writeString(2, this.folderCid);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(4, this.imgUrl);
        }
        if (this.items != null) {
            for (FolderItemEntity element : this.items) {
                // Null entries are skipped both here and in computeSerializedSize. They disappear
                // from the output, and the two totals still agree.
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each item adds its tag byte, its length varint and its own serialized size, which
        // computeMessageSize also caches in the item.
        int size = super.computeSerializedSize();
        if (this.folderSid != null && !this.folderSid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.folderSid);
        }
        if (this.folderCid != null && !this.folderCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.folderCid);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
        }
        if (this.items != null) {
            for (FolderItemEntity element : this.items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferNanoException. Bytes with no field 5 give an
     * empty items array.
     */
    public static FolderEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FolderEntity(), data);
    }
}
