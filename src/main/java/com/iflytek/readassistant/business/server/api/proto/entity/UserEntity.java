/*
 * Protocol-buffer nano message for a user, made of four string fields numbered 1 to 4. mergeFrom
 * overwrites each field as its tag appears, and writeTo emits only non-empty strings.
 * computeSerializedSize sums the same fields under the same checks, so the size matches the
 * written bytes.
 */
package com.iflytek.readassistant.business.server.api.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * User of an article: id, picture, nick name and signature.
 */
public final class UserEntity extends MessageNano {
    /**
     * Lazily created shared empty array, volatile for the double-checked read in emptyArray.
     */
    private static volatile UserEntity[] cachedEmptyArray;
    public String userId = "";
    public String userPic = "";
    public String nickName = "";
    public String signature = "";

    public static UserEntity[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new UserEntity[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public UserEntity() {
        // -1 tells the library the serialized size is not cached yet.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, from (field << 3) | 2;
            // tag 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // If field 1 appears twice in the input, the later value replaces the earlier
                    // one.
                    this.userId = input.readString();
                    break;
                }
                case 18: {
                    this.userPic = input.readString();
                    break;
                }
                case 26: {
                    this.nickName = input.readString();
                    break;
                }
                case 34: {
                    this.signature = input.readString();
                    break;
                }
                default:
                    // Unknown tags are skipped and not kept; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A null or empty string is skipped, so it reads back as the default empty string.
        if (this.userId != null && !this.userId.equals("")) {
            output.writeString(1, this.userId);
        }
        if (this.userPic != null && !this.userPic.equals("")) {
            output.writeString(2, this.userPic);
        }
        if (this.nickName != null && !this.nickName.equals("")) {
            output.writeString(3, this.nickName);
        }
        if (this.signature != null && !this.signature.equals("")) {
            output.writeString(4, this.signature);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must test exactly what writeTo tests, field by field, or the cached size disagrees with
        // the output.
        int size = super.computeSerializedSize();
        if (this.userId != null && !this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
        }
        if (this.userPic != null && !this.userPic.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userPic);
        }
        if (this.nickName != null && !this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
        }
        if (this.signature != null && !this.signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.signature);
        }
        return size;
    }

    public static UserEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fills a new instance; malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new UserEntity(), data);
    }
}
