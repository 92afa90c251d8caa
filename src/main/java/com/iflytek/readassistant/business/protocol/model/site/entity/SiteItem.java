/*
 * Holds one site entry as a protobuf nano message with four string fields, numbered 1 to 4: id,
 * name, image URL and site URL. mergeFrom reads them until the input ends, keeping the last value
 * of a repeated field and leaving absent ones unchanged. writeTo writes only non-empty strings,
 * and computeSerializedSize counts exactly those bytes. The two must stay aligned, because the
 * cached size is used as the length prefix when the message is nested.
 */
package com.iflytek.readassistant.business.protocol.model.site.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A guide site (a site whose articles can be added by link).
 */
public final class SiteItem extends MessageNano {
    private static volatile SiteItem[] cachedEmptyArray;
    public String id = "";
    public String name = "";
    public String imgUrl = "";
    public String url = "";

    public static SiteItem[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new SiteItem[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public SiteItem() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.id = input.readString();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.imgUrl = input.readString();
                    break;
                }
                // Tag 34 is field 4 with wire type 2 (4 << 3 | 2).
                case 34: {
                    this.url = input.readString();
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept. A false result stops parsing and
                    // returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty are both omitted, so after a round trip a null id comes back as the empty
        // default.
        if (this.id != null && !this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (this.name != null && !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            output.writeString(3, this.imgUrl);
        }
        if (this.url != null && !this.url.equals("")) {
            output.writeString(4, this.url);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != null && !this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.imgUrl != null && !this.imgUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.imgUrl);
        }
        // A URL of 10 ASCII characters adds 12 bytes here: 1 tag byte, 1 length byte and the 10
        // characters.
        if (this.url != null && !this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
        }
        return size;
    }

    /**
     * Parsing starts from a fresh instance, so no earlier values leak into the result.
     */
    public static SiteItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SiteItem(), data);
    }
}
