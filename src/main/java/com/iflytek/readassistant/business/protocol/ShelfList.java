/*
 * Defines a protobuf-nano message holding an optional BaseInfo as field 1 and a repeated ShelfItem
 * list, shelves, as field 2. parseFrom merges bytes into a new instance, and mergeFrom appends
 * incoming shelves after existing ones. computeSerializedSize and writeTo skip the same nulls, so
 * the computed size equals the bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ShelfList
  extends MessageNano
{
  public BaseInfo base = null;
  /**
   * A null array is also accepted and treated as empty when sizing and writing.
   */
  public ShelfItem[] shelves = ShelfItem.emptyArray();
  
  public ShelfList()
  {
    this.cachedSize = -1;
  }
  
  public static ShelfList parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return (ShelfList)MessageNano.mergeFrom(new ShelfList(), data);
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    int j = super.computeSerializedSize();
    int i = j;
    if (this.base != null) {
      i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    }
    j = i;
    if (this.shelves != null)
    {
      j = i;
      if (this.shelves.length > 0)
      {
        // j serves as the loop index while i holds the running total. A shelf of 20 bytes adds 1 +
        // 1 + 20 = 22.
        j = 0;
        while (j < this.shelves.length)
        {
          ShelfItem shelfItem = this.shelves[j];
          int k = i;
          if (shelfItem != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(2, shelfItem);
          }
          j += 1;
          i = k;
        }
        j = i;
      }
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
        // A false result (an end-group tag) stops parsing this message; other unknown tags are
        // skipped.
        if (!WireFormatNano.parseUnknownField(input, i)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        if (this.base == null) {
          this.base = new BaseInfo();
        }
        input.readMessage(this.base);
        break;
      case 18: 
        // Counts the consecutive field-2 elements so the array is allocated once, with existing
        // shelves copied to the front.
        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        if (this.shelves == null) {
          i = 0;
        } else {
          i = this.shelves.length;
        }
        ShelfItem[] shelfItems = new ShelfItem[j + i];
        if (i != 0) {
          System.arraycopy(this.shelves, 0, shelfItems, 0, i);
        }
        // each element but the last is followed by the tag of the next one
        while (i < shelfItems.length - 1)
        {
          shelfItems[i] = new ShelfItem();
          input.readMessage(shelfItems[i]);
          input.readTag();
          i += 1;
        }
        // The last shelf is read without consuming the next tag, so the outer loop still sees it.
        shelfItems[i] = new ShelfItem();
        input.readMessage(shelfItems[i]);
        this.shelves = shelfItems;
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.base != null) {
      output.writeMessage(1, this.base);
    }
    // Null entries are skipped, so they vanish after a write and re-parse.
    if ((this.shelves != null) && (this.shelves.length > 0))
    {
      int i = 0;
      while (i < this.shelves.length)
      {
        ShelfItem shelfItem = this.shelves[i];
        if (shelfItem != null) {
          output.writeMessage(2, shelfItem);
        }
        i += 1;
      }
    }
    super.writeTo(output);
  }
}
