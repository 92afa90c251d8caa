/*
 * Defines a protobuf-nano message holding an optional BaseInfo as field 1 and a repeated
 * ChapterItem list, items, as field 2. parseFrom merges bytes into a fresh instance, and mergeFrom
 * appends incoming items after any existing ones. Sizing and writing skip a null base, a null
 * array and null elements in the same way, so the two stay in agreement.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChapterList
  extends MessageNano
{
  public BaseInfo base = null;
  /**
   * Null is also accepted here; it is sized and written as an empty list.
   */
  public ChapterItem[] items = ChapterItem.emptyArray();
  
  public ChapterList()
  {
    this.cachedSize = -1;
  }
  
  public static ChapterList parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return (ChapterList)MessageNano.mergeFrom(new ChapterList(), data);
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
    if (this.items != null)
    {
      j = i;
      if (this.items.length > 0)
      {
        // j is reused as the index while i accumulates. For example, three items of 4 bytes each
        // add 3 × (1 + 1 + 4) = 18.
        j = 0;
        while (j < this.items.length)
        {
          ChapterItem chapterItem = this.items[j];
          int k = i;
          if (chapterItem != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(2, chapterItem);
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
        // A false result (an end-group tag) ends this message; other unknown fields are skipped.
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
        // Existing items are copied to the front and new ones are placed after them, so repeated
        // occurrences accumulate.
        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        if (this.items == null) {
          i = 0;
        } else {
          i = this.items.length;
        }
        ChapterItem[] chapterItems = new ChapterItem[j + i];
        if (i != 0) {
          System.arraycopy(this.items, 0, chapterItems, 0, i);
        }
        // each element but the last is followed by the tag of the next one
        while (i < chapterItems.length - 1)
        {
          chapterItems[i] = new ChapterItem();
          input.readMessage(chapterItems[i]);
          input.readTag();
          i += 1;
        }
        // Reading the last element does not consume the next tag, which is left for the outer
        // readTag.
        chapterItems[i] = new ChapterItem();
        input.readMessage(chapterItems[i]);
        this.items = chapterItems;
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
    // Null entries inside the array are skipped, so a round trip drops them and shortens the list.
    if ((this.items != null) && (this.items.length > 0))
    {
      int i = 0;
      while (i < this.items.length)
      {
        ChapterItem chapterItem = this.items[i];
        if (chapterItem != null) {
          output.writeMessage(2, chapterItem);
        }
        i += 1;
      }
    }
    super.writeTo(output);
  }
}
