/*
 * Represents a folder record with ids, a name, an image URL and a list of ItemEntry messages,
 * serialized through the nano protobuf runtime. writeTo emits each set field and then each
 * non-null entry as a nested field-5 message, and computeSerializedSize adds the matching byte
 * counts. mergeFrom parses the strings directly and builds a new ItemEntry for each nested record.
 * Nested sizes come from each ItemEntry's own size method, so that entry's writer and size code
 * must agree too.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Folder extends MessageNano {

    private static volatile Folder[] _emptyArray;

    public String folderSid;

    public String folderCid;

    public String name;

    public String imgUrl;

    /**
     * Repeated field 5. It starts as ItemEntry's shared empty array, and null slots are skipped
     * when writing or sizing.
     */
    public ItemEntry[] items;

    public static Folder[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Folder[0];
                }
            }
        }
        return _emptyArray;
    }

    public Folder() {
        this.folderSid = "";
        this.folderCid = "";
        this.name = "";
        this.imgUrl = "";
        this.items = ItemEntry.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.folderSid.equals("")) {
            output.writeString(1, this.folderSid);
        }
        if (!this.folderCid.equals("")) {
            output.writeString(2, this.folderCid);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            output.writeString(4, this.imgUrl);
        }
        // Each non-null entry is written as its own length-delimited field-5 record, keeping the
        // array order.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ItemEntry element = this.items[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.folderSid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.folderSid);
        }
        if (!this.folderCid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.folderCid);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
        }
        // With no items there is nothing more to add. Otherwise each non-null entry adds its tag,
        // its length prefix and its nested body through computeMessageSize.
        if (this.items == null || this.items.length <= 0) {
            return size;
        }
        int s = size;
        for (int i = 0; i < this.items.length; i++) {
            ItemEntry element = this.items[i];
            if (element != null) {
                s += CodedOutputByteBufferNano.computeMessageSize(5, element);
            }
        }
        return s;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.folderSid = input.readString();
                    break;
                case 18:
                    this.folderCid = input.readString();
                    break;
                case 26:
                    this.name = input.readString();
                    break;
                case 34:
                    this.imgUrl = input.readString();
                    break;
                case 42:
                    // Counts the consecutive field-5 records ahead and appends that many new
                    // ItemEntry objects after the existing ones. With 1 item already held and 2
                    // incoming, the array grows to 3.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int j = this.items == null ? 0 : this.items.length;
                    ItemEntry[] newArray = new ItemEntry[(i + j)];
                    if (j != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, j);
                    }
                    // Every entry but the last also reads the next tag, which the count says is
                    // another 42. The last entry leaves its next tag for the outer loop.
                    while (j < newArray.length - 1) {
                        newArray[j] = new ItemEntry();
                        input.readMessage(newArray[j]);
                        input.readTag();
                        j++;
                    }
                    newArray[j] = new ItemEntry();
                    input.readMessage(newArray[j]);
                    this.items = newArray;
                    break;
                default:
                    // Unknown fields are skipped. A false result stops parsing and returns what
                    // was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static Folder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Folder(), data);
    }
}
