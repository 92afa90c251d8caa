/*
 * Defines a protobuf-nano message of three scalar fields: type (field 1, int32), index (field 2,
 * int32) and timestamp (field 3, int64). Zero values are neither counted nor written, so an absent
 * field parses back as zero. parseFrom merges bytes into a fresh instance, and later occurrences
 * of a field overwrite earlier ones.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ProgressRecord
  extends MessageNano
{
  public int index = 0;
  public long timestamp = 0L;
  public int type = 0;
  
  public ProgressRecord()
  {
    this.cachedSize = -1;
  }
  
  public static ProgressRecord parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return (ProgressRecord)MessageNano.mergeFrom(new ProgressRecord(), data);
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    int j = super.computeSerializedSize();
    int i = j;
    if (this.type != 0) {
      // For example, type 5 costs 2 bytes: one tag byte and one varint byte.
      i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.type);
    }
    j = i;
    if (this.index != 0) {
      j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.index);
    }
    i = j;
    if (this.timestamp != 0L) {
      i = j + CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
    }
    return i;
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
      // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type (field << 3).
      case 8: 
        this.type = input.readInt32();
        break;
      case 16: 
        this.index = input.readInt32();
        break;
      case 24: 
        this.timestamp = input.readInt64();
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.type != 0) {
      output.writeInt32(1, this.type);
    }
    if (this.index != 0) {
      output.writeInt32(2, this.index);
    }
    // 0L is treated as unset and omitted, so a zero timestamp cannot be told apart from a missing
    // one.
    if (this.timestamp != 0L) {
      output.writeInt64(3, this.timestamp);
    }
    super.writeTo(output);
  }
}
