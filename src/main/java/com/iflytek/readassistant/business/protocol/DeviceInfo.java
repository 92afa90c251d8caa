/*
 * Holds a protobuf nano message of twenty string fields numbered 1 to 20 and converts it to and
 * from the wire format. mergeFrom sets each field from its tag, and a later occurrence of a field
 * overwrites an earlier one. writeTo always writes field 1 and writes each other field only when
 * it differs from the empty string. computeSerializedSize applies exactly the same checks so that
 * its count matches writeTo's output. parseFrom parses a whole byte array into a new instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceInfo extends MessageNano {
    /**
     * Field 1 is the only field that writeTo emits even when it is empty.
     */
    public String appid = "";
    /**
     * Like every field here, it defaults to the empty string, which fields 2 to 20 treat as
     * absent. None of the fields may be null, because writeTo and computeSerializedSize call
     * equals on each of them and a null would throw a NullPointerException.
     */
    public String osid = "";
    public String clientVer = "";
    public String imei = "";
    public String imsi = "";
    public String uid = "";
    public String userId = "";
    public String sid = "";
    public String ap = "";
    public String ua = "";
    public String df = "";
    public String long_ = "";
    public String lat = "";
    public String pos = "";
    public String city = "";
    public String androidId = "";
    public String cpu = "";
    public String mac = "";
    public String cellId = "";
    public String density = "";

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times eight plus 2 for a length-delimited string, so
            // fields 1 to 20 run from 10 to 162 in steps of 8. For example, 98 is field 12.
            switch (tag) {
                // readTag returns 0 when the input is used up, and this ends the parse.
                case 0:
                    return this;
                case 10:
                    this.appid = input.readString();
                    break;
                case 18:
                    this.osid = input.readString();
                    break;
                case 26:
                    this.clientVer = input.readString();
                    break;
                case 34:
                    this.imei = input.readString();
                    break;
                case 42:
                    this.imsi = input.readString();
                    break;
                case 50:
                    this.uid = input.readString();
                    break;
                case 58:
                    this.userId = input.readString();
                    break;
                case 66:
                    this.sid = input.readString();
                    break;
                case 74:
                    this.ap = input.readString();
                    break;
                case 82:
                    this.ua = input.readString();
                    break;
                case 90:
                    this.df = input.readString();
                    break;
                case 98:
                    this.long_ = input.readString();
                    break;
                case 106:
                    this.lat = input.readString();
                    break;
                case 114:
                    this.pos = input.readString();
                    break;
                case 122:
                    this.city = input.readString();
                    break;
                // From field 16 on, the tag value is larger than 127. It therefore takes two
                // varint bytes on the wire, for example 130 for field 16, and computeStringSize
                // counts both bytes.
                case 130:
                    this.androidId = input.readString();
                    break;
                case 138:
                    this.cpu = input.readString();
                    break;
                case 146:
                    this.mac = input.readString();
                    break;
                case 154:
                    this.cellId = input.readString();
                    break;
                case 162:
                    this.density = input.readString();
                    break;
                default:
                    // Unknown tags are skipped, so data with extra fields still parses. A false
                    // result stops parsing and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public DeviceInfo() {
        // A value of -1 means the serialized size has not been computed yet.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 is written with no emptiness check, so an empty appid still costs two bytes: the
        // tag byte 10 and a zero length byte.
        output.writeString(1, this.appid);
        // Empty strings in fields 2 to 20 are omitted. A reader then gets the default empty string
        // back, so the round trip gives the same value.
        if (!this.osid.equals("")) {
            output.writeString(2, this.osid);
        }
        if (!this.clientVer.equals("")) {
            output.writeString(3, this.clientVer);
        }
        if (!this.imei.equals("")) {
            output.writeString(4, this.imei);
        }
        if (!this.imsi.equals("")) {
            output.writeString(5, this.imsi);
        }
        if (!this.uid.equals("")) {
            output.writeString(6, this.uid);
        }
        if (!this.userId.equals("")) {
            output.writeString(7, this.userId);
        }
        if (!this.sid.equals("")) {
            output.writeString(8, this.sid);
        }
        if (!this.ap.equals("")) {
            output.writeString(9, this.ap);
        }
        if (!this.ua.equals("")) {
            output.writeString(10, this.ua);
        }
        if (!this.df.equals("")) {
            output.writeString(11, this.df);
        }
        if (!this.long_.equals("")) {
            output.writeString(12, this.long_);
        }
        if (!this.lat.equals("")) {
            output.writeString(13, this.lat);
        }
        if (!this.pos.equals("")) {
            output.writeString(14, this.pos);
        }
        if (!this.city.equals("")) {
            output.writeString(15, this.city);
        }
        if (!this.androidId.equals("")) {
            output.writeString(16, this.androidId);
        }
        if (!this.cpu.equals("")) {
            output.writeString(17, this.cpu);
        }
        if (!this.mac.equals("")) {
            output.writeString(18, this.mac);
        }
        if (!this.cellId.equals("")) {
            output.writeString(19, this.cellId);
        }
        if (!this.density.equals("")) {
            output.writeString(20, this.density);
        }
        // Adds the base class output, which super.computeSerializedSize counts at the start of the
        // size method.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Always counts field 1, in line with writeTo. Example: an appid of "abc" adds 1 tag byte,
        // 1 length byte and 3 data bytes, which is 5. Every later condition must stay identical to
        // the matching one in writeTo, or the cached size will not match the bytes written.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.appid);
        if (!this.osid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.osid);
        }
        if (!this.clientVer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.clientVer);
        }
        if (!this.imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.imei);
        }
        if (!this.imsi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.imsi);
        }
        if (!this.uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.uid);
        }
        if (!this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.userId);
        }
        if (!this.sid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.sid);
        }
        if (!this.ap.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.ap);
        }
        if (!this.ua.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.ua);
        }
        if (!this.df.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.df);
        }
        // Field 12 uses the name long_ because long is a Java keyword.
        if (!this.long_.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.long_);
        }
        if (!this.lat.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.lat);
        }
        if (!this.pos.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.pos);
        }
        if (!this.city.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.city);
        }
        if (!this.androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.androidId);
        }
        if (!this.cpu.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.cpu);
        }
        if (!this.mac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.mac);
        }
        if (!this.cellId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.cellId);
        }
        if (!this.density.equals("")) {
            // The last field returns the sum directly instead of adding it to size, which gives
            // the same total.
            return size + CodedOutputByteBufferNano.computeStringSize(20, this.density);
        }
        return size;
    }

    public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding of
        // this message.
        return MessageNano.mergeFrom(new DeviceInfo(), data);
    }
}
