/*
 * Converts a page of ContentEntity records, with an optional BaseInfo header, to and from bytes
 * through the protobuf nano runtime. computeSerializedSize mirrors writeTo field by field.
 * mergeFrom appends to what the instance already holds, so parsing into a reused object adds to
 * its entries. parseFrom always starts from a new, empty instance.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ContentEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Optional BaseInfo (field 1) plus repeated ContentEntity entries (field 2).
 */
public final class PageListMessage extends MessageNano {
  public BaseInfo base;
  public ContentEntity[] entries;
  public PageListMessage() {
    super();
    this.base = null;
    // Starts with a shared zero-length array rather than null, so a new message writes no field-2
    // records.
    this.entries = ContentEntity.emptyArray();
    this.cachedSize = -1;
  }
  @Override
public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.base != null) {
      output.writeMessage(1, this.base);
    } 
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        ContentEntity element = this.entries[i];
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
        ContentEntity element = this.entries[i];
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
        // The end of input yields tag 0 and finishes the merge.
        case 0: return this;
        case 10: {
          if (this.base == null) {
            this.base = new BaseInfo();
          } 
          input.readMessage(this.base);
        break;
        }
        case 18: {
          // getRepeatedFieldArrayLength counts the back-to-back field-2 records without consuming
          // them, so the array is sized once for the whole run.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.entries == null ? 0 : this.entries.length;
          ContentEntity[] newArray = new ContentEntity[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          } 
          // Reads every element of the run except the last, consuming the tag after each one. With
          // 1 existing entry and 3 new records, slots 1 and 2 are filled here and slot 3 after the
          // loop.
          for (; i < (newArray.length - 1); i++) {
            newArray[i] = new ContentEntity();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ContentEntity();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        default: {
          // Unknown fields are skipped. A false result ends the merge early and returns the fields
          // read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          } 
          break;
        }
      }
    }
  }
  public static PageListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PageListMessage(), data);
  }
}
