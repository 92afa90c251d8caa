/*
 * Holds one banner as a protobuf nano message: three strings, an optional nested ArticleGroup for
 * its action and a repeated list of ImageEntity pictures. mergeFrom reads tags until the input
 * ends; it merges the nested message into any existing one and appends pictures to any already
 * held. writeTo and computeSerializedSize walk the same fields in the same order and skip
 * defaults, nulls and null array entries. They must stay in step, because the computed size
 * becomes the length prefix when this message is nested.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.iflytek.readassistant.business.server.api.proto.entity.ImageEntity;

import java.io.IOException;

/**
 * A banner with its pictures and action.
 */
public final class ShelfItem extends MessageNano {
    private static volatile ShelfItem[] cachedEmptyArray;
    public String bannerId = "";
    public String name = "";
    public String desc = "";
    /**
     * Null means no action, and the field is written only when it is non-null.
     */
    public ArticleGroup actionInfo = null;
    /**
     * Starts as the shared empty array, so a fresh object never holds null here, though the
     * reading and writing code still tolerates null.
     */
    public ImageEntity[] imgDatas = ImageEntity.emptyArray();

    public static ShelfItem[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ShelfItem[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ShelfItem() {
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
                    this.bannerId = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.desc = input.readString();
                    break;
                }
                case 34: {
                    // A second field 4 in the input merges into the same ArticleGroup instead of
                    // replacing it.
                    if (this.actionInfo == null) {
                        this.actionInfo = new ArticleGroup();
                    }
                    input.readMessage(this.actionInfo);
                    break;
                }
                case 42: {
                    // Counts how many field 5 entries follow back to back from here, so the array
                    // grows only once. For example, 2 existing pictures and 3 on the wire give an
                    // array of 5, with the first 2 copied across.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.imgDatas == null ? 0 : this.imgDatas.length;
                    ImageEntity[] array = new ImageEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.imgDatas, 0, array, 0, i);
                    }
                    // Each picture except the last is followed by reading the next tag, which is
                    // known to be another field 5. The last one leaves the following tag for the
                    // outer loop to read.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ImageEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ImageEntity();
                    input.readMessage(array[i]);
                    this.imgDatas = array;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.bannerId != null && !this.bannerId.equals("")) {
            output.writeString(1, this.bannerId);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(3, this.desc);
        }
        if (this.actionInfo != null) {
            output.writeMessage(4, this.actionInfo);
        }
        // Null entries in the array are left out, so the number of pictures written can be smaller
        // than imgDatas.length.
        if (this.imgDatas != null) {
            for (ImageEntity element : this.imgDatas) {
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
        if (this.bannerId != null && !this.bannerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.bannerId);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
        }
        if (this.actionInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.actionInfo);
        }
        if (this.imgDatas != null) {
            for (ImageEntity element : this.imgDatas) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    public static ShelfItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ShelfItem(), data);
    }
}
