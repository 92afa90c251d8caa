/*
 * Protobuf nano message with an optional BaseInfo (field 1) and a repeated ArticleProto list
 * called records (field 2). mergeFrom reads tags until the input ends, merging base in place and
 * appending records. writeTo and computeSerializedSize traverse the same two fields with matching
 * checks, so a change to one needs the same change in the other.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ParagraphList extends MessageNano {

    public BaseInfo base;
    public ArticleProto[] records;

    public ParagraphList() {
        base = null;
        // records begins as an empty array rather than null; cachedSize -1 marks the cached size
        // as stale.
        records = ArticleProto.emptyArray();
        cachedSize = -1;
    }

    public static ParagraphList parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException {
        return (ParagraphList) MessageNano.mergeFrom(new ParagraphList(), data);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A tag packs the field number and wire type as number<<3 | type; 0 means end of
            // input.
            int i = input.readTag();
            switch (i) {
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
                    // j is the length of the consecutive run of tag-18 records, the current one
                    // included; k is the existing count. With k=0 and j=1 the loop is skipped and
                    // the single record lands in slot 0 below.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int k;
                    ArticleProto articles[];
                    if (records == null) {
                        k = 0;
                    } else {
                        k = records.length;
                    }
                    articles = new ArticleProto[j + k];
                    if (k != 0) {
                        System.arraycopy(records, 0, articles, 0, k);
                    }
                    for (; k < articles.length - 1; k++) {
                        articles[k] = new ArticleProto();
                        input.readMessage(articles[k]);
                        // Reads past the tag of the next record in the run; the last record omits
                        // this so the outer loop can read the following tag.
                        input.readTag();
                    }

                    articles[k] = new ArticleProto();
                    input.readMessage(articles[k]);
                    records = articles;
                    continue;
                }

                default:
                    // Other fields are skipped and not retained; a false return, caused by an
                    // end-group tag, ends the message.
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
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                ArticleProto articleproto = records[i];
                if (articleproto != null) {
                    output.writeMessage(2, articleproto);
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
        if (records != null && records.length > 0) {
            for (int j = 0; j < records.length; j++) {
                ArticleProto articleproto = records[j];
                if (articleproto != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(2, articleproto);
                }
            }

        }
        return i;
    }
}
