/*
 * Converts four fields to and from protobuf bytes: an optional BaseInfo, a list of ArticleGroup
 * entries, an optional ChapterDetailInfo extra and a 64-bit timestamp. writeTo and
 * computeSerializedSize apply the same skip rules field by field, so a null message, null element
 * or zero timestamp adds no bytes to either. mergeFrom folds each record into the current object:
 * message fields merge, the list appends, and a repeated timestamp overwrites the earlier value.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Optional base (1), repeated ArticleGroup entries (2), optional extra (3) and timestamp (4).
 */
public final class PageRecordMessage extends MessageNano {
  public BaseInfo base;
  public ArticleGroup[] entries;
  public ChapterDetailInfo extra;
  /**
   * Zero also means "not set": writeTo omits it, and an absent field 4 decodes back to zero.
   */
  public long timestamp;
  public PageRecordMessage() {
    super();
    this.base = null;
    this.entries = ArticleGroup.emptyArray();
    this.extra = null;
    this.timestamp = 0L;
    this.cachedSize = -1;
  }
  @Override
public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.base != null) {
      output.writeMessage(1, this.base);
    } 
    // Null elements are left out here and in computeSerializedSize alike, so the reported size
    // stays equal to the written bytes.
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        ArticleGroup element = this.entries[i];
        if (element != null) {
          output.writeMessage(2, element);
        } 
      }
    } 
    if (this.extra != null) {
      output.writeMessage(3, this.extra);
    } 
    // Because a timestamp of zero is skipped, a message with only a zero timestamp serializes to
    // the same bytes as an empty one.
    if (this.timestamp != 0L) {
      output.writeInt64(4, this.timestamp);
    } 
    super.writeTo(output);
  }
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.base != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    } 
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        ArticleGroup element = this.entries[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        } 
      }
    } 
    if (this.extra != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.extra);
    } 
    if (this.timestamp != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
    } 
    return size;
  }
  @Override
public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 10: {
          if (this.base == null) {
            this.base = new BaseInfo();
          } 
          input.readMessage(this.base);
        break;
        }
        case 18: {
          // Sizes the new array once for the whole run of tag-18 records, after the existing
          // entries. With 1 group held and 2 arriving, the result has 3 slots, filled at 1 and 2.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.entries == null ? 0 : this.entries.length;
          ArticleGroup[] newArray = new ArticleGroup[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          } 
          for (; i < (newArray.length - 1); i++) {
            newArray[i] = new ArticleGroup();
            input.readMessage(newArray[i]);
            // Consumes the tag between records in the run. The last record is read below, so the
            // outer loop sees the following tag.
            input.readTag();
          }
          newArray[i] = new ArticleGroup();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        // Tag 26 is field 3 length-delimited (3 << 3 | 2). Like base, a repeated occurrence merges
        // into the existing extra.
        case 26: {
          if (this.extra == null) {
            this.extra = new ChapterDetailInfo();
          } 
          input.readMessage(this.extra);
          break;
        }
        // Tag 32 is field 4 with the varint wire type (4 << 3 | 0), so the value is read as a
        // variable-length int64.
        case 32: {
          this.timestamp = input.readInt64();
          break;
        }
        default: {
          // Unknown tags are skipped. A false result stops parsing and returns the fields gathered
          // so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          } 
          break;
        }
      }
    }
  }
  public static PageRecordMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PageRecordMessage(), data);
  }
}
