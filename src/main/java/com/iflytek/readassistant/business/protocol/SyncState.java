/*
 * Protobuf nano message with an optional BaseInfo (field 1), repeated ArticleEntity entries named
 * states (field 2) and a synced flag (field 3). mergeFrom loops over tags until the input is
 * exhausted, appending decoded states to the array already held. writeTo writes the fields in
 * number order, and computeSerializedSize mirrors it so its result equals the encoded length.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SyncState extends MessageNano {

    public BaseInfo base;
    public ArticleEntity[] states;
    public boolean synced;

    public SyncState() {
        base = null;
        // states starts as an empty array, not null; cachedSize -1 marks the size as unknown.
        states = ArticleEntity.emptyArray();
        synced = false;
        cachedSize = -1;
    }

    public static SyncState parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        return (SyncState) MessageNano.mergeFrom(new SyncState(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int i = input.readTag();
            switch (i) {
                case 0: // '\0'
                    return this;

                // Tag 10 is field 1 with wire type 2; repeat occurrences merge into one BaseInfo.
                case 10: // '\n'
                    if (base == null) {
                        base = new BaseInfo();
                    }
                    input.readMessage(base);
                    continue;

                case 18: // '\022'
                {
                    // j counts the uninterrupted run of tag-18 records from the current one; k is
                    // the number already held. For example, k=1 and j=2 give a 3-slot array, with
                    // slot 1 read in the loop and slot 2 after it.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int k;
                    ArticleEntity chapterinfos[];
                    if (states == null) {
                        k = 0;
                    } else {
                        k = states.length;
                    }
                    chapterinfos = new ArticleEntity[j + k];
                    if (k != 0) {
                        System.arraycopy(states, 0, chapterinfos, 0, k);
                    }
                    for (; k < chapterinfos.length - 1; k++) {
                        chapterinfos[k] = new ArticleEntity();
                        input.readMessage(chapterinfos[k]);
                        // Skips the tag introducing the next record; this is not done for the last
                        // record, so the outer loop reads the next field's tag.
                        input.readTag();
                    }

                    chapterinfos[k] = new ArticleEntity();
                    input.readMessage(chapterinfos[k]);
                    states = chapterinfos;
                    continue;
                }

                // Tag 24 is field 3, a varint boolean.
                case 24: // '\030'
                    synced = input.readBool();
                    continue;

                default:
                    // Unrecognised fields are skipped, not stored; false means an end-group tag
                    // and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, i)) {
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
        if (states != null && states.length > 0) {
            for (int i = 0; i < states.length; i++) {
                ArticleEntity chapterinfo = states[i];
                if (chapterinfo != null) {
                    output.writeMessage(2, chapterinfo);
                }
            }

        }
        // Only true is written; false and absent decode alike.
        if (synced) {
            output.writeBool(3, synced);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (base != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (states != null && states.length > 0) {
            for (int j = 0; j < states.length; j++) {
                ArticleEntity chapterinfo = states[j];
                if (chapterinfo != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(2, chapterinfo);
                }
            }

        }
        if (synced) {
            i += CodedOutputByteBufferNano.computeBoolSize(3, synced);
        }
        return i;
    }
}
