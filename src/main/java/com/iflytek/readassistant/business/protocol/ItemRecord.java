/*
 * Defines a protobuf-nano message with an ItemHeader (field 1), a string name (field 2), an int32
 * status (field 3) and a BookInfo2 detail (field 4). Values at their defaults (null messages,
 * empty name, zero status) are neither counted nor written, so they read back as defaults.
 * emptyArray gives callers one shared zero-length array, created lazily on first request.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemRecord
  extends MessageNano
{
  /**
   * volatile so a thread that sees a non-null value under double-checked locking also sees the
   * fully built array.
   */
  private static volatile ItemRecord[] _emptyArray;
  public BookInfo2 detail = null;
  public ItemHeader header = null;
  public String name = "";
  public int status = 0;
  
  public ItemRecord()
  {
    this.cachedSize = -1;
  }
  
  public static ItemRecord[] emptyArray()
  {
    // The outer check avoids the lock once the array exists; the inner check stops two racing
    // threads from each creating an array.
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new ItemRecord[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static ItemRecord parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return (ItemRecord)MessageNano.mergeFrom(new ItemRecord(), data);
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    int j = super.computeSerializedSize();
    int i = j;
    if (this.header != null) {
      i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    j = i;
    // An empty name is left out of both the size and the output.
    if (!this.name.equals("")) {
      j = i + CodedOutputByteBufferNano.computeStringSize(2, this.name);
    }
    i = j;
    if (this.status != 0) {
      // A negative status costs 11 bytes (1 tag byte plus 10 value bytes), since int32 values are
      // sign-extended to 64 bits on the wire.
      i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.status);
    }
    j = i;
    if (this.detail != null) {
      j = i + CodedOutputByteBufferNano.computeMessageSize(4, this.detail);
    }
    return j;
  }
  
  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      int i = input.readTag();
      switch (i)
      {
      default: 
        if (!WireFormatNano.parseUnknownField(input, i)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        if (this.header == null) {
          this.header = new ItemHeader();
        }
        input.readMessage(this.header);
        break;
      // Tag 18 is field 2, length-delimited. A later name replaces an earlier one, while the
      // message fields merge instead.
      case 18: 
        this.name = input.readString();
        break;
      case 24: 
        this.status = input.readInt32();
        break;
      // Tag 34 is field 4; a repeated occurrence merges into the existing detail rather than
      // replacing it.
      case 34: 
        if (this.detail == null) {
          this.detail = new BookInfo2();
        }
        input.readMessage(this.detail);
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // The write order follows field numbers 1 to 4 and matches the sizing order.
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    if (!this.name.equals("")) {
      output.writeString(2, this.name);
    }
    if (this.status != 0) {
      output.writeInt32(3, this.status);
    }
    if (this.detail != null) {
      output.writeMessage(4, this.detail);
    }
    super.writeTo(output);
  }
}
