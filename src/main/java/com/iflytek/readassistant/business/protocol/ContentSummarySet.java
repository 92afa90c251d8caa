/*
 * Holds one BaseInfo, a list of ArticleEntity summaries and an enabled flag, and serialises them
 * as protocol buffer bytes. parseFrom builds an empty instance and passes it with the data to
 * MessageNano.mergeFrom, which calls this class's mergeFrom. writeTo and computeSerializedSize
 * cover field 1 for base, field 2 for summaries and field 3 for enabled under the same conditions,
 * so the size matches the output.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;

import java.io.IOException;

/**
 * 内容概要集合
 */
public final class ContentSummarySet extends MessageNano {
    // 基本信息
    public BaseInfo base;
    // 章节信息列表
    public ArticleEntity[] summaries;
    /**
     * Field 3; absent from the output whenever it is false.
     */
    public boolean enabled;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 0 from readTag means the input is exhausted. Tags 10 and 18 are fields 1 and 2 as
        // length-delimited messages, and 24 is field 3 as a varint.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Repeated field-1 entries merge into the same BaseInfo.
                    if (this.base == null) this.base = new BaseInfo();
                    input.readMessage(this.base);
                    break;
                case 18:
                    // Grows the array by the number of back-to-back tag-18 entries and keeps the
                    // old ones in front. With 2 summaries held and 1 incoming, the new length is
                    // 3, the loop body does not run and slot 2 is filled after the loop.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.summaries == null ? 0 : this.summaries.length;
                    ArticleEntity[] newArray = new ArticleEntity[(repeatedFieldArrayLength + i)];
                    if (i != 0) System.arraycopy(this.summaries, 0, newArray, 0, i);

                    // Between elements, readTag consumes the repeated tag 18; the last element is
                    // read after the loop so the next tag is left for the switch.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ArticleEntity();
                        input.readMessage(newArray[i]);

                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ArticleEntity();
                    input.readMessage(newArray[i]);

                    this.summaries = newArray;
                    break;
                case 24:
                    this.enabled = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped; a false result ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ContentSummarySet() {
        this.base = null;
        // Empty array, not null, so callers and writeTo can loop without a check; cachedSize -1
        // means unknown.
        this.summaries = ArticleEntity.emptyArray();

        this.enabled = false;

        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }

        // Null summaries are skipped when writing.
        if ((this.summaries != null) && (this.summaries.length > 0)) {
            for (int i = 0; i < this.summaries.length; i++) {
                ArticleEntity element = this.summaries[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

        if (this.enabled) {
            output.writeBool(3, this.enabled);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Counts exactly what writeTo writes, which keeps the length prefixes of nested messages
        // correct.
        int size = super.computeSerializedSize();

        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        if ((this.summaries != null) && (this.summaries.length > 0)) {
            for (int i = 0; i < this.summaries.length; i++) {
                ArticleEntity element = this.summaries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
        }

        return size;
    }

    public static ContentSummarySet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentSummarySet(), data);
    }
}
