/*
 * Protobuf nano message carrying an optional BaseInfo as field 1, repeated ContentAttribute
 * entries as field 2 and a flag as field 3. parseFrom feeds bytes into a fresh instance's
 * mergeFrom, which loops over tags until the input ends. writeTo emits the fields in number order,
 * and computeSerializedSize sums the same fields under the same skip rules, so the two must change
 * together. Repeated entries are appended to what the instance already holds, so merging twice
 * accumulates them.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AudioInfo extends MessageNano {

    public BaseInfo base;
    public ContentAttribute[] audioItems;
    public boolean enabled;

    public AudioInfo() {
        base = null;
        // Empty array rather than null so callers can loop without a null check; cachedSize -1
        // marks the size as not yet computed.
        audioItems = ContentAttribute.emptyArray();
        enabled = false;
        cachedSize = -1;
    }

    public static AudioInfo parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        return (AudioInfo) MessageNano.mergeFrom(new AudioInfo(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 once the input is exhausted.
                case 0: // '\0'
                    return this;

                // Tag 10 is field 1 with wire type 2 (1<<3 | 2); an existing base is merged into,
                // not replaced.
                case 10: // '\n'
                    if (base == null) {
                        base = new BaseInfo();
                    }
                    input.readMessage(base);
                    continue;

                case 18: // '\022'
                {
                    // Counts the consecutive field-2 records, the current one included. Example: 1
                    // existing item and 2 records make an array of 3; slot 1 is read in the loop
                    // and slot 2 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i;
                    ContentAttribute contentattributes[];
                    if (audioItems == null) {
                        i = 0;
                    } else {
                        i = audioItems.length;
                    }
                    contentattributes = new ContentAttribute[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(audioItems, 0, contentattributes, 0, i);
                    }
                    for (; i < contentattributes.length - 1; i++) {
                        contentattributes[i] = new ContentAttribute();
                        input.readMessage(contentattributes[i]);
                        // Eats the repeated tag before the next record; the final record skips
                        // this so the outer readTag sees the following field.
                        input.readTag();
                    }

                    contentattributes[i] = new ContentAttribute();
                    input.readMessage(contentattributes[i]);
                    audioItems = contentattributes;
                    continue;
                }

                case 24: // '\030'
                    enabled = input.readBool();
                    continue;

                default:
                    // Unknown fields are skipped and dropped; false means an end-group tag, which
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
        if (audioItems != null && audioItems.length > 0) {
            for (int i = 0; i < audioItems.length; i++) {
                ContentAttribute contentattribute = audioItems[i];
                if (contentattribute != null) {
                    output.writeMessage(2, contentattribute);
                }
            }

        }
        // A false flag is never written, so unset and false parse identically.
        if (enabled) {
            output.writeBool(3, enabled);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (base != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (audioItems != null && audioItems.length > 0) {
            for (int j = 0; j < audioItems.length; j++) {
                ContentAttribute contentattribute = audioItems[j];
                if (contentattribute != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(2, contentattribute);
                }
            }

        }
        if (enabled) {
            i += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        return i;
    }
}
