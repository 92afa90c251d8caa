/*
 * Nano protobuf message holding the common request fields: fifteen strings at fields 1 to 15,
 * repeated ConfigItem extras at field 16 and repeated LogAttachment entries at field 17. mergeFrom
 * maps each tag back to its field and appends repeated entries in wire order. writeTo emits fields
 * in ascending number order and skips empty strings and null entries. computeSerializedSize
 * mirrors writeTo test for test. ActiveLogRequest and AnonLoginRequest embed this message at their
 * field 1 through readMessage and writeMessage.
 */
package com.iflytek.statssdk.entity.protocol.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * 所有请求的公共参数
 */
public final class CommonRequest extends MessageNano {

    /**
     * Every string field follows one rule: "" means unset and is never written, and null is
     * treated like "" when writing.
     */
    public String appId;
    public String channel;
    public String uid;
    public String deviceId;
    public String carrier;
    public String deviceUuid;
    public String platform;
    public String deviceDescription;
    public String versionName;
    public String phoneNo;
    public String imsi;
    public String androidId;
    public String deviceRecord;
    public String networkType;
    public String traceId;
    /**
     * Repeated field 16; the order on the wire follows array order.
     */
    public ConfigItem[] extraParams;
    /**
     * Repeated field 17, written after every extraParams entry.
     */
    public LogAttachment[] attachments;

    /**
     * Non-null defaults let mergeFrom append to the arrays without null checks.
     */
    public CommonRequest() {
        appId = "";
        channel = "";
        uid = "";
        deviceId = "";
        carrier = "";
        deviceUuid = "";
        platform = "";
        deviceDescription = "";
        versionName = "";
        phoneNo = "";
        imsi = "";
        androidId = "";
        deviceRecord = "";
        networkType = "";
        traceId = "";
        extraParams = ConfigItem.EMPTY_ARRAY;
        attachments = LogAttachment.EMPTY_ARRAY;
        // -1 tells MessageNano the size has not been computed; getSerializedSize fills it from
        // computeSerializedSize.
        cachedSize = -1;
    }

    /**
     * Builds a fresh instance and merges the bytes into it; malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static CommonRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonRequest(), data);
    }

    @Override
    public CommonRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fields may arrive in any order, and each tag selects one field; for strings, a later
        // record with the same tag overwrites the earlier one.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                case 0:
                    return this;
                // String tags are the field number times 8 plus 2 (wire type 2, length-delimited):
                // 10 is field 1, 18 is field 2, and so on up to 122 for field 15.
                case 10: {
                    appId = input.readString();
                    continue;
                }
                case 18: {
                    channel = input.readString();
                    continue;
                }
                case 26: {
                    uid = input.readString();
                    continue;
                }
                case 34: {
                    deviceId = input.readString();
                    continue;
                }
                case 42: {
                    carrier = input.readString();
                    continue;
                }
                case 50: {
                    deviceUuid = input.readString();
                    continue;
                }
                case 58: {
                    platform = input.readString();
                    continue;
                }
                case 66: {
                    deviceDescription = input.readString();
                    continue;
                }
                case 74: {
                    versionName = input.readString();
                    continue;
                }
                case 82: {
                    phoneNo = input.readString();
                    continue;
                }
                case 90: {
                    imsi = input.readString();
                    continue;
                }
                case 98: {
                    androidId = input.readString();
                    continue;
                }
                case 106: {
                    deviceRecord = input.readString();
                    continue;
                }
                case 114: {
                    networkType = input.readString();
                    continue;
                }
                case 122: {
                    traceId = input.readString();
                    continue;
                }
                // Field 16 gives tag 16*8+2 = 130; because that is at least 128, the tag takes two
                // varint bytes on the wire, and computeMessageSize counts both.
                case 130: {
                    ConfigItem item = new ConfigItem();
                    input.readMessage(item);
                    // Arrays.copyOf makes a new array one element longer, so the shared
                    // EMPTY_ARRAY is never changed; the array must be non-null before merging.
                    extraParams = Arrays.copyOf(extraParams, extraParams.length + 1);
                    extraParams[extraParams.length - 1] = item;
                    continue;
                }
                // Tag 138 is field 17 (17*8+2), and its entries are appended the same way as field
                // 16.
                case 138: {
                    LogAttachment item = new LogAttachment();
                    input.readMessage(item);
                    attachments = Arrays.copyOf(attachments, attachments.length + 1);
                    attachments[attachments.length - 1] = item;
                    continue;
                }
                // Any other tag is skipped by its wire type and not stored, so re-serializing a
                // parsed request drops fields this class doesn't define.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Writes fields in ascending number order, 1 to 17, which is the canonical protobuf order;
     * parsers accept any order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The null test comes first, so a field set to null is skipped instead of throwing.
        if (appId != null && !appId.isEmpty()) {
            output.writeString(1, appId);
        }
        if (channel != null && !channel.isEmpty()) {
            output.writeString(2, channel);
        }
        if (uid != null && !uid.isEmpty()) {
            output.writeString(3, uid);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(4, deviceId);
        }
        if (carrier != null && !carrier.isEmpty()) {
            output.writeString(5, carrier);
        }
        if (deviceUuid != null && !deviceUuid.isEmpty()) {
            output.writeString(6, deviceUuid);
        }
        if (platform != null && !platform.isEmpty()) {
            output.writeString(7, platform);
        }
        if (deviceDescription != null && !deviceDescription.isEmpty()) {
            output.writeString(8, deviceDescription);
        }
        if (versionName != null && !versionName.isEmpty()) {
            output.writeString(9, versionName);
        }
        if (phoneNo != null && !phoneNo.isEmpty()) {
            output.writeString(10, phoneNo);
        }
        if (imsi != null && !imsi.isEmpty()) {
            output.writeString(11, imsi);
        }
        if (androidId != null && !androidId.isEmpty()) {
            output.writeString(12, androidId);
        }
        if (deviceRecord != null && !deviceRecord.isEmpty()) {
            output.writeString(13, deviceRecord);
        }
        if (networkType != null && !networkType.isEmpty()) {
            output.writeString(14, networkType);
        }
        if (traceId != null && !traceId.isEmpty()) {
            output.writeString(15, traceId);
        }
        // A null array writes nothing, and null elements inside it are skipped, so a round trip
        // returns a shorter array.
        if (extraParams != null) {
            for (ConfigItem item : extraParams) {
                if (item != null) {
                    output.writeMessage(16, item);
                }
            }
        }
        if (attachments != null) {
            for (LogAttachment item : attachments) {
                if (item != null) {
                    output.writeMessage(17, item);
                }
            }
        }
        // The base MessageNano writeTo writes nothing, so the output ends with the last field-17
        // entry.
        super.writeTo(output);
    }

    /**
     * Each test here must match its writeTo counterpart exactly. A mismatch makes
     * getSerializedSize disagree with the bytes written, and toByteArray, which sizes its buffer
     * from that value, then fails.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For a string, computeStringSize adds the tag byte, a varint length and the UTF-8 bytes,
        // so an appId of "abc" counts 1 + 1 + 3 = 5.
        if (appId != null && !appId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        if (channel != null && !channel.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, channel);
        }
        if (uid != null && !uid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, uid);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
        }
        if (carrier != null && !carrier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, carrier);
        }
        if (deviceUuid != null && !deviceUuid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(6, deviceUuid);
        }
        if (platform != null && !platform.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, platform);
        }
        if (deviceDescription != null && !deviceDescription.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, deviceDescription);
        }
        if (versionName != null && !versionName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, versionName);
        }
        if (phoneNo != null && !phoneNo.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(10, phoneNo);
        }
        if (imsi != null && !imsi.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(11, imsi);
        }
        if (androidId != null && !androidId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(12, androidId);
        }
        if (deviceRecord != null && !deviceRecord.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(13, deviceRecord);
        }
        if (networkType != null && !networkType.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(14, networkType);
        }
        if (traceId != null && !traceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, traceId);
        }
        // Each entry counts its two-byte tag, its length prefix and its own size; null elements
        // add nothing, as in writeTo.
        if (extraParams != null) {
            for (ConfigItem item : extraParams) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(16, item);
                }
            }
        }
        if (attachments != null) {
            for (LogAttachment item : attachments) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(17, item);
                }
            }
        }
        // The base size added at the top is 0, so a request with all defaults sizes to 0 bytes.
        return size;
    }
}
