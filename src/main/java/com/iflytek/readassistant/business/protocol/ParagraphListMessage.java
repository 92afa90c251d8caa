/*
 * Converts an optional BaseInfo and a list of FolderItemEntity records to and from protobuf bytes.
 * Null header and null list elements are dropped by both writeTo and computeSerializedSize, so the
 * cached size and the output agree. mergeFrom grows the existing array run by run, so decoding
 * into an object that already has entries keeps them ahead of the new ones.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ParagraphListMessage extends MessageNano {
  public BaseInfo base;
  public FolderItemEntity[] entries;
  public ParagraphListMessage() {
    super();
    this.base = null;
    // Defaults to a shared zero-length array, so the entries field is non-null on a new instance.
    this.entries = FolderItemEntity.emptyArray();
    this.cachedSize = -1;
  }
  @Override
public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.base != null) {
      output.writeMessage(1, this.base);
    } 
    // An empty or null array writes nothing for field 2, and decoding such bytes returns the empty
    // default.
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        FolderItemEntity element = this.entries[i];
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
        FolderItemEntity element = this.entries[i];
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
        // Tag 0 signals that the input is used up.
        case 0: return this;
        case 10: {
          // A BaseInfo is created only on first sight of field 1. Later occurrences merge into it.
          if (this.base == null) {
            this.base = new BaseInfo();
          } 
          input.readMessage(this.base);
        break;
        }
        case 18: {
          // Counts consecutive tag-18 records ahead of time without moving past them. With 3
          // records in a row and no prior entries, the array gets 3 slots, indexes 0 and 1 filled
          // in the loop and 2 after it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.entries == null ? 0 : this.entries.length;
          FolderItemEntity[] newArray = new FolderItemEntity[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          } 
          for (; i < (newArray.length - 1); i++) {
            newArray[i] = new FolderItemEntity();
            input.readMessage(newArray[i]);
            // Skips the tag that starts the next record of the run. The final record is read
            // outside the loop, so its trailing tag reaches the outer switch.
            input.readTag();
          }
          newArray[i] = new FolderItemEntity();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        default: {
          // Returns early when parseUnknownField reports the field cannot be skipped, keeping the
          // fields read before it.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          } 
          break;
        }
      }
    }
  }
  public static ParagraphListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ParagraphListMessage(), data);
  }
}
