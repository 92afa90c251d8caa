/*
 * Protobuf nano message holding an optional BaseInfo as field 1 and repeated TextBlockItem blocks
 * as field 2. parseFrom builds a fresh instance and fills it through mergeFrom. writeTo and
 * computeSerializedSize visit the same fields in the same order, and the size result is what a
 * containing message uses as this one's length prefix.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextBlockList extends MessageNano {

    public BaseInfo base;
    public TextBlockItem[] blocks;

    public TextBlockList() {
        base = null;
        // blocks starts empty rather than null; cachedSize -1 tells MessageNano no size is cached.
        blocks = TextBlockItem.emptyArray();
        cachedSize = -1;
    }

    public static TextBlockList parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        return (TextBlockList) MessageNano.mergeFrom(new TextBlockList(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at end of input, which finishes parsing.
                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    if (base == null) {
                        base = new BaseInfo();
                    }
                    input.readMessage(base);
                    continue;

                case 18: // '\022'
                {
                    // Counts the consecutive tag-18 records, the current one included. Example: 0
                    // held blocks and a run of 3 give 3 slots; slots 0 and 1 are read in the loop
                    // and slot 2 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i;
                    TextBlockItem textblockitems[];
                    if (blocks == null) {
                        i = 0;
                    } else {
                        i = blocks.length;
                    }
                    textblockitems = new TextBlockItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(blocks, 0, textblockitems, 0, i);
                    }
                    for (; i < textblockitems.length - 1; i++) {
                        textblockitems[i] = new TextBlockItem();
                        input.readMessage(textblockitems[i]);
                        // Advances past the next record's tag within the run.
                        input.readTag();
                    }

                    textblockitems[i] = new TextBlockItem();
                    input.readMessage(textblockitems[i]);
                    blocks = textblockitems;
                    continue;
                }

                default:
                    // Unknown fields are skipped and discarded; false, from an end-group tag, ends
                    // the message.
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
        if (blocks != null && blocks.length > 0) {
            for (int i = 0; i < blocks.length; i++) {
                TextBlockItem textblockitem = blocks[i];
                // Null blocks are not written.
                if (textblockitem != null) {
                    output.writeMessage(2, textblockitem);
                }
            }

        }
        super.writeTo(output);
    }

    /**
     * Must agree with writeTo; any field added there needs its size added here.
     */
    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (base != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (blocks != null && blocks.length > 0) {
            for (int j = 0; j < blocks.length; j++) {
                TextBlockItem textblockitem = blocks[j];
                if (textblockitem != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(2, textblockitem);
                }
            }

        }
        return i;
    }
}
