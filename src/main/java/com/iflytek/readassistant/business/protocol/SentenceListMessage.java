/*
 * Converts an optional BaseInfo, a list of CompositeMessage entries and a boolean flag to and from
 * protobuf bytes. writeTo and computeSerializedSize share the same conditions, so null values and
 * a false flag contribute no bytes to either. mergeFrom reads until the end of input, appending
 * list records after existing entries, while a repeated flag record keeps the last value.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SentenceListMessage extends MessageNano {
  public BaseInfo base;
  public CompositeMessage[] entries;
  /**
   * False also means "absent": it is never written, and bytes lacking field 3 decode back to
   * false.
   */
  public boolean enabled;
  public SentenceListMessage() {
    super();
    this.base = null;
    this.entries = CompositeMessage.emptyArray();
    this.enabled = false;
    this.cachedSize = -1;
  }
  @Override
public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.base != null) {
      output.writeMessage(1, this.base);
    } 
    // Nulls inside the array are skipped, and computeSerializedSize skips them too, keeping the
    // size and the output equal.
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        CompositeMessage element = this.entries[i];
        if (element != null) {
          output.writeMessage(2, element);
        } 
      }
    } 
    // Only true is encoded, as field 3 plus a one-byte varint, so setting the flag adds 2 bytes.
    if (this.enabled) {
      output.writeBool(3, this.enabled);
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
        CompositeMessage element = this.entries[i];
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
          // The number of adjacent tag-18 records is found by looking ahead, and the array is
          // sized to hold existing plus incoming. For example, 2 plus 2 gives 4 slots, filled at 2
          // and 3.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.entries == null ? 0 : this.entries.length;
          CompositeMessage[] newArray = new CompositeMessage[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          } 
          for (; i < (newArray.length - 1); i++) {
            newArray[i] = new CompositeMessage();
            input.readMessage(newArray[i]);
            // Consumes the tag that precedes the next record in the run. The final record is read
            // after the loop so the outer readTag sees what follows.
            input.readTag();
          }
          newArray[i] = new CompositeMessage();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        // Tag 24 is field 3 with the varint wire type (3 << 3 | 0).
        case 24: {
          this.enabled = input.readBool();
          break;
        }
        default: {
          // Unknown records are skipped. A false result ends the parse and returns what was read
          // so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          } 
          break;
        }
      }
    }
  }
  public static SentenceListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SentenceListMessage(), data);
  }
}
