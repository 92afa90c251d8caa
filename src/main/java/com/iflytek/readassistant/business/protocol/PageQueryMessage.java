/*
 * Converts an optional BaseInfo and a list of ArticleEntity records to and from protobuf bytes.
 * writeTo emits fields in number order, and computeSerializedSize counts exactly what writeTo
 * would emit. mergeFrom loops over tags until the end of input and grows the existing entries
 * array instead of replacing it, so merging twice keeps the first batch.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Optional BaseInfo (field 1) plus repeated ArticleEntity entries (field 2).
 */
public final class PageQueryMessage extends MessageNano {
  public BaseInfo base;
  public ArticleEntity[] entries;
  public PageQueryMessage() {
    super();
    this.base = null;
    // A shared empty array is the default, so a fresh message serializes with no field-2 records.
    this.entries = ArticleEntity.emptyArray();
    this.cachedSize = -1;
  }
  @Override
public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // A null base is left out of the output entirely, so it decodes back as null.
    if (this.base != null) {
      output.writeMessage(1, this.base);
    } 
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        ArticleEntity element = this.entries[i];
        if (element != null) {
          output.writeMessage(2, element);
        } 
      }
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
        ArticleEntity element = this.entries[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        } 
      }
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
          // A second field-1 record merges into the BaseInfo already held instead of creating a
          // new one.
          if (this.base == null) {
            this.base = new BaseInfo();
          } 
          input.readMessage(this.base);
        break;
        }
        case 18: {
          // Looks ahead to count the tag-18 records in a row, then sizes the array as existing
          // length plus that count. For example, 0 existing and 4 incoming give 4 slots.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.entries == null ? 0 : this.entries.length;
          ArticleEntity[] newArray = new ArticleEntity[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          } 
          // The loop stops one slot short and consumes the tag between records. The final record
          // is read below, leaving the next tag for the outer loop.
          for (; i < (newArray.length - 1); i++) {
            newArray[i] = new ArticleEntity();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ArticleEntity();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        default: {
          // A false result from parseUnknownField returns early with whatever was parsed up to
          // this point.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          } 
          break;
        }
      }
    }
  }
  public static PageQueryMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PageQueryMessage(), data);
  }
}
