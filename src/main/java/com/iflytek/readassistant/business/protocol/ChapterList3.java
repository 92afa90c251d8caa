/*
 * Protobuf nano message holding an optional BaseInfo as field 1 and a repeated ChapterItem3 list
 * as field 2. parseFrom hands bytes to mergeFrom on a new instance. writeTo and
 * computeSerializedSize walk the two fields in the same order and must agree, since the computed
 * size becomes the length prefix when this message is embedded elsewhere.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChapterList3 extends MessageNano {

    public BaseInfo base;
    public ChapterItem3[] items;

    public ChapterList3() {
        base = null;
        // items starts as an empty array, not null; cachedSize -1 flags the size as uncomputed.
        items = ChapterItem3.emptyArray();
        cachedSize = -1;
    }

    public static ChapterList3 parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        return (ChapterList3) MessageNano.mergeFrom(new ChapterList3(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: // '\0'
                    return this;

                // Tag 10 is field 1, length-delimited; an already present base absorbs the new
                // bytes.
                case 10: // '\n'
                    if (base == null) {
                        base = new BaseInfo();
                    }
                    input.readMessage(base);
                    continue;

                case 18: // '\022'
                {
                    // Counts the run of identical tag-18 records, starting with the current one.
                    // Example: 3 held items and a run of 2 produce a 5-slot array; slot 3 is read
                    // in the loop and slot 4 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i;
                    ChapterItem3[] chapteritem3s;
                    if (items == null) {
                        i = 0;
                    } else {
                        i = items.length;
                    }
                    chapteritem3s = new ChapterItem3[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, chapteritem3s, 0, i);
                    }
                    for (; i < chapteritem3s.length - 1; i++) {
                        chapteritem3s[i] = new ChapterItem3();
                        input.readMessage(chapteritem3s[i]);
                        // Skips over the tag that introduces the next record of the run.
                        input.readTag();
                    }

                    chapteritem3s[i] = new ChapterItem3();
                    input.readMessage(chapteritem3s[i]);
                    items = chapteritem3s;
                    continue;
                }

                default:
                    // Unknown field numbers are skipped and discarded; false signals an end-group
                    // tag and stops parsing.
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
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ChapterItem3 chapteritem3 = items[i];
                // Null elements are left out of the output.
                if (chapteritem3 != null) {
                    output.writeMessage(2, chapteritem3);
                }
            }

        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (base != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (items != null && items.length > 0) {
            for (int j = 0; j < items.length; j++) {
                ChapterItem3 chapteritem3 = items[j];
                if (chapteritem3 != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(2, chapteritem3);
                }
            }

        }
        return i;
    }
}
