/*
 * Protobuf nano message with an optional BaseInfo (field 1), an optional ContentAttribute named
 * extra (field 2), repeated ArticleEntity items (field 3) and a finished flag (field 4). mergeFrom
 * dispatches on tags until the input ends, merging singular messages into existing instances and
 * appending items. writeTo emits fields 1 to 4 in order, and computeSerializedSize sums the same
 * fields under identical conditions so the reported size matches the written bytes.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReadProgress extends MessageNano {

    public BaseInfo base;
    public ContentAttribute extra;
    public ArticleEntity[] items;
    public boolean finished;

    public ReadProgress() {
        base = null;
        extra = null;
        items = ArticleEntity.emptyArray();
        finished = false;
        // Singular messages start null and items starts empty; cachedSize -1 means the size has
        // not been computed.
        cachedSize = -1;
    }

    public static ReadProgress parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        return (ReadProgress) MessageNano.mergeFrom(new ReadProgress(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    if (base == null) {
                        base = new BaseInfo();
                    }
                    input.readMessage(base);
                    continue;

                // Tag 18 is field 2, length-delimited; an existing extra is merged into rather
                // than replaced.
                case 18: // '\022'
                    if (extra == null) {
                        extra = new ContentAttribute();
                    }
                    input.readMessage(extra);
                    continue;

                // Tag 26 is field 3 with wire type 2.
                case 26: // '\032'
                {
                    // Run length of consecutive tag-26 records, counting the current one. Example:
                    // 2 held items and a run of 3 give 5 slots; slots 2 and 3 are read in the loop
                    // and slot 4 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int j;
                    ArticleEntity chapterinfos[];
                    if (items == null) {
                        j = 0;
                    } else {
                        j = items.length;
                    }
                    chapterinfos = new ArticleEntity[j + arrayLength];
                    if (j != 0) {
                        System.arraycopy(items, 0, chapterinfos, 0, j);
                    }
                    for (; j < chapterinfos.length - 1; j++) {
                        chapterinfos[j] = new ArticleEntity();
                        input.readMessage(chapterinfos[j]);
                        // Consumes the tag of the next record in the run; the final record is read
                        // without it.
                        input.readTag();
                    }

                    chapterinfos[j] = new ArticleEntity();
                    input.readMessage(chapterinfos[j]);
                    items = chapterinfos;
                    continue;
                }

                // Tag 32 is field 4, encoded as a varint.
                case 32: // ' '
                    finished = input.readBool();
                    continue;

                default:
                    // Unknown fields are skipped and lost; false indicates an end-group tag and
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (extra != null) {
            output.writeMessage(2, extra);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ArticleEntity chapterinfo = items[i];
                // Null slots in items are omitted.
                if (chapterinfo != null) {
                    output.writeMessage(3, chapterinfo);
                }
            }

        }
        // false is never written, so a missing flag and a false one decode the same.
        if (finished) {
            output.writeBool(4, finished);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (base != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (extra != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(2, extra);
        }
        if (items != null && items.length > 0) {
            for (int j = 0; j < items.length; j++) {
                ArticleEntity chapterinfo = items[j];
                if (chapterinfo != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(3, chapterinfo);
                }
            }

        }
        if (finished) {
            i += CodedOutputByteBufferNano.computeBoolSize(4, finished);
        }
        return i;
    }
}
