/*
 * Nano protobuf message with three strings (fields 1 to 3) and three repeated message fields:
 * ImageEntity as 4, TreeNode2 as 5 and ArticleGroup as 6. mergeFrom appends each run of a repeated
 * field onto the existing array and reads the nested messages. writeTo emits each non-null element
 * as its own record, and computeSerializedSize applies the same tests.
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
 * An alert message with its pictures, highlighted entries and actions.
 */
public final class ChapterItem extends MessageNano {
    /**
     * A shared zero-length array, created once under the library lock.
     */
    private static volatile ChapterItem[] cachedEmptyArray;
    public String msgId = "";
    public String title = "";
    public String type = "";
    public ImageEntity[] imageDatas = ImageEntity.emptyArray();
    public TreeNode2[] htEntries = TreeNode2.emptyArray();
    public ArticleGroup[] actionInfos = ArticleGroup.emptyArray();

    public static ChapterItem[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ChapterItem[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ChapterItem() {
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings; later
                // occurrences overwrite earlier ones.
                case 10: {
                    this.msgId = input.readString();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 26: {
                    this.type = input.readString();
                    break;
                }
                case 34: {
                    // Tag 34 is field 4 (4<<3|2); the count covers consecutive field-4 entries so
                    // the array grows once.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.imageDatas == null ? 0 : this.imageDatas.length;
                    ImageEntity[] array = new ImageEntity[i + count];
                    if (i != 0) {
                        System.arraycopy(this.imageDatas, 0, array, 0, i);
                    }
                    // Worked example: 1 existing image and 2 incoming give length 3. Slot 1 reads
                    // a message and consumes the next tag, and slot 2 reads the last message,
                    // leaving the following tag to the outer loop.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ImageEntity();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ImageEntity();
                    input.readMessage(array[i]);
                    this.imageDatas = array;
                    break;
                }
                case 42: {
                    // Tag 42 is field 5, handled with the same append pattern into TreeNode2
                    // elements.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.htEntries == null ? 0 : this.htEntries.length;
                    TreeNode2[] array = new TreeNode2[i + count];
                    if (i != 0) {
                        System.arraycopy(this.htEntries, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new TreeNode2();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new TreeNode2();
                    input.readMessage(array[i]);
                    this.htEntries = array;
                    break;
                }
                case 50: {
                    // Tag 50 is field 6 (6<<3|2), appended the same way as ArticleGroup elements.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.actionInfos == null ? 0 : this.actionInfos.length;
                    ArticleGroup[] array = new ArticleGroup[i + count];
                    if (i != 0) {
                        System.arraycopy(this.actionInfos, 0, array, 0, i);
                    }
                    for (; i < array.length - 1; i++) {
                        array[i] = new ArticleGroup();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ArticleGroup();
                    input.readMessage(array[i]);
                    this.actionInfos = array;
                    break;
                }
                default:
                    // Skips unknown fields; returns when parseUnknownField reports an end-group
                    // tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.msgId != null && !this.msgId.equals("")) {
            output.writeString(1, this.msgId);
        }
        if (this.title != null && !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.type != null && !this.type.equals("")) {
            output.writeString(3, this.type);
        }
        // Each non-null element becomes a separate field-4 record, in array order; null entries
        // are dropped.
        if (this.imageDatas != null) {
            for (ImageEntity element : this.imageDatas) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // Same per-element rule for field 5, so a decoded copy keeps the order but not any null
        // slots.
        if (this.htEntries != null) {
            for (TreeNode2 element : this.htEntries) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        // Field 6 is written the same way after fields 4 and 5.
        if (this.actionInfos != null) {
            for (ArticleGroup element : this.actionInfos) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Mirrors every test in writeTo, including the null-element skips, so the precomputed
        // length matches the written bytes.
        int size = super.computeSerializedSize();
        if (this.msgId != null && !this.msgId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.msgId);
        }
        if (this.title != null && !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
        }
        if (this.imageDatas != null) {
            for (ImageEntity element : this.imageDatas) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.htEntries != null) {
            for (TreeNode2 element : this.htEntries) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (this.actionInfos != null) {
            for (ArticleGroup element : this.actionInfos) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    public static ChapterItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException for malformed bytes instead of returning a
        // partial message.
        return MessageNano.mergeFrom(new ChapterItem(), data);
    }
}
