/*
 * Protobuf nano message with an optional BaseInfo (field 1) and two repeated lists: DetailMessage
 * entries as field 2 and ItemMessage blocks as field 3. mergeFrom dispatches on each tag until the
 * input ends, appending decoded records to whatever the arrays already contain. writeTo emits the
 * three fields in number order, and computeSerializedSize adds up the same fields with the same
 * null and empty checks, so its total matches what writeTo produces.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChapterContent extends MessageNano {

    public BaseInfo base;
    public DetailMessage[] entries;
    public ItemMessage[] blocks;

    public ChapterContent() {
        base = null;
        // Both arrays start empty, not null; cachedSize -1 means no size has been cached yet.
        entries = DetailMessage.emptyArray();
        blocks = ItemMessage.emptyArray();
        cachedSize = -1;
    }

    public static ChapterContent parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return (ChapterContent) MessageNano.mergeFrom(new ChapterContent(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: // '\0'
                    return this;

                // Tag 10 is field 1 with the length-delimited wire type; base is reused if
                // present, so repeated occurrences merge.
                case 10: // '\n'
                    if (base == null) {
                        base = new BaseInfo();
                    }
                    input.readMessage(base);
                    continue;

                case 18: // '\022'
                {
                    // Number of back-to-back tag-18 records, counting the one just tagged; the
                    // library rewinds afterwards so they can be read again. With 0 existing
                    // entries and 4 records the new array has 4 slots: slots 0 to 2 are read in
                    // the loop and slot 3 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i;
                    DetailMessage detailmessages[];
                    if (entries == null) {
                        i = 0;
                    } else {
                        i = entries.length;
                    }
                    detailmessages = new DetailMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, detailmessages, 0, i);
                    }
                    for (; i < detailmessages.length - 1; i++) {
                        detailmessages[i] = new DetailMessage();
                        input.readMessage(detailmessages[i]);
                        // Consumes the next record's tag; this is skipped for the last record so
                        // the outer loop reads the tag of whatever comes next.
                        input.readTag();
                    }

                    detailmessages[i] = new DetailMessage();
                    input.readMessage(detailmessages[i]);
                    entries = detailmessages;
                    continue;
                }

                // Tag 26 is field 3 with wire type 2; it is handled exactly like entries.
                case 26: // '\032'
                {
                    // Same counting as for entries. For example, 2 held blocks plus 1 record gives
                    // length 3, the loop body never runs, and slot 2 is filled below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i;
                    ItemMessage[] itemmessages;
                    if (blocks == null) {
                        i = 0;
                    } else {
                        i = blocks.length;
                    }
                    itemmessages = new ItemMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(blocks, 0, itemmessages, 0, i);
                    }
                    for (; i < itemmessages.length - 1; i++) {
                        itemmessages[i] = new ItemMessage();
                        input.readMessage(itemmessages[i]);
                        input.readTag();
                    }

                    itemmessages[i] = new ItemMessage();
                    input.readMessage(itemmessages[i]);
                    blocks = itemmessages;
                    continue;
                }

                default:
                    // Unrecognised fields are skipped without being stored; a false return ends
                    // parsing of this message.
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
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                DetailMessage detailmessage = entries[i];
                // Null array slots produce no output at all.
                if (detailmessage != null) {
                    output.writeMessage(2, detailmessage);
                }
            }

        }
        if (blocks != null && blocks.length > 0) {
            for (int j = 0; j < blocks.length; j++) {
                ItemMessage itemmessage = blocks[j];
                if (itemmessage != null) {
                    output.writeMessage(3, itemmessage);
                }
            }

        }
        super.writeTo(output);
    }

    /**
     * Must stay in step with writeTo; MessageNano caches the result and uses it as the length
     * prefix when this message is nested.
     */
    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (base != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (entries != null && entries.length > 0) {
            for (int j = 0; j < entries.length; j++) {
                DetailMessage detailmessage = entries[j];
                if (detailmessage != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(2, detailmessage);
                }
            }

        }
        if (blocks != null && blocks.length > 0) {
            for (int k = 0; k < blocks.length; k++) {
                ItemMessage itemmessage = blocks[k];
                if (itemmessage != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(3, itemmessage);
                }
            }

        }
        return i;
    }
}
