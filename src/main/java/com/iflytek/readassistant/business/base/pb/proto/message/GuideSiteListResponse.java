/*
 * Protocol buffer nano message with an optional base message as field 1 and a repeated list of
 * site items as field 2. mergeFrom reads tags until end of input, merging into an existing base
 * and appending each run of items. writeTo and computeSerializedSize walk the same fields in the
 * same order and skip null items, so the size matches what is written. parseFrom is the entry
 * point for a byte array.
 */
package com.iflytek.readassistant.business.base.pb.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.model.site.entity.SiteItem;

import java.io.IOException;

/**
 * Response listing the guide sites.
 */
public final class GuideSiteListResponse extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lazy-init lock and handed to
     * every caller of emptyArray.
     */
    private static volatile GuideSiteListResponse[] cachedEmptyArray;
    public BaseInfo base = null;
    public SiteItem[] items = SiteItem.emptyArray();

    public static GuideSiteListResponse[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new GuideSiteListResponse[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public GuideSiteListResponse() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted, which ends parsing normally.
                case 0:
                    return this;
                // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
                case 10: {
                    // A base repeated in the input merges into the existing object rather than
                    // replacing it.
                    if (this.base == null) {
                        this.base = new BaseInfo();
                    }
                    input.readMessage(this.base);
                    break;
                }
                // Tag 18 is (2 << 3) | 2: field 2, length-delimited.
                case 18: {
                    // Counts this entry and the tag-18 entries directly after it, without
                    // consuming them, so the array can be sized in one step.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New items are appended to earlier ones; for example, 2 existing items plus a
                    // run of 3 gives an array of 5.
                    int i = this.items == null ? 0 : this.items.length;
                    SiteItem[] array = new SiteItem[i + count];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, array, 0, i);
                    }
                    // Every item but the last is followed by reading the next tag, which is known
                    // to be 18; the tag after the last item is left for the outer loop.
                    for (; i < array.length - 1; i++) {
                        array[i] = new SiteItem();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new SiteItem();
                    input.readMessage(array[i]);
                    this.items = array;
                    break;
                }
                default:
                    // Unknown fields are skipped; parseUnknownField returns false on an end-group
                    // tag, which stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            // Field numbers here must match the tags read in mergeFrom: 1 for base, 2 for items.
            output.writeMessage(1, this.base);
        }
        if (this.items != null) {
            for (SiteItem element : this.items) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.items != null) {
            for (SiteItem element : this.items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    public static GuideSiteListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
        return MessageNano.mergeFrom(new GuideSiteListResponse(), data);
    }
}
