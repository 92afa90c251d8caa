/*
 * Defines a protobuf-nano message with an optional BaseInfo (field 1), a repeated ContentEntity
 * list, sections (field 2), and a boolean hasMore (field 3). parseFrom merges bytes into a fresh
 * instance, and mergeFrom appends sections to existing ones and overwrites hasMore.
 * computeSerializedSize and writeTo share the same skip rules: null base, null array, null
 * elements and a false flag cost no bytes.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ContentEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class BookSection
  extends MessageNano
{
  public BaseInfo base = null;
  /**
   * Written only when true, so an absent field reads back as false.
   */
  public boolean hasMore = false;
  public ContentEntity[] sections = ContentEntity.emptyArray();
  
  public BookSection()
  {
    this.cachedSize = -1;
  }
  
  public static BookSection parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return (BookSection)MessageNano.mergeFrom(new BookSection(), data);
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
    if (this.sections != null)
    {
      j = i;
      if (this.sections.length > 0)
      {
        // j indexes sections while i keeps the running total, which j takes back after the loop.
        j = 0;
        while (j < this.sections.length)
        {
          ContentEntity chapterInfo = this.sections[j];
          int k = i;
          if (chapterInfo != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(2, chapterInfo);
          }
          j += 1;
          i = k;
        }
        j = i;
      }
    }
    i = j;
    // A true flag costs 2 bytes: one tag byte and one value byte.
    if (this.hasMore) {
      i = j + CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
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
      case 10: 
        if (this.base == null) {
          this.base = new BaseInfo();
        }
        input.readMessage(this.base);
        break;
      case 18: 
        // Sizes the array once for all consecutive field-2 elements; existing sections keep their
        // positions at the front.
        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        if (this.sections == null) {
          i = 0;
        } else {
          i = this.sections.length;
        }
        ContentEntity[] chapterInfos = new ContentEntity[j + i];
        if (i != 0) {
          System.arraycopy(this.sections, 0, chapterInfos, 0, i);
        }
        // each element but the last is followed by the tag of the next one
        while (i < chapterInfos.length - 1)
        {
          chapterInfos[i] = new ContentEntity();
          input.readMessage(chapterInfos[i]);
          input.readTag();
          i += 1;
        }
        // The final element is read without consuming the next tag, which the outer loop reads.
        chapterInfos[i] = new ContentEntity();
        input.readMessage(chapterInfos[i]);
        this.sections = chapterInfos;
        break;
      // Tag 24 is field 3 with the varint wire type ((3 << 3) | 0); a later occurrence overwrites
      // an earlier one.
      case 24: 
        this.hasMore = input.readBool();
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
    if ((this.sections != null) && (this.sections.length > 0))
    {
      int i = 0;
      while (i < this.sections.length)
      {
        ContentEntity chapterInfo = this.sections[i];
        if (chapterInfo != null) {
          output.writeMessage(2, chapterInfo);
        }
        i += 1;
      }
    }
    // false is never written, matching the check in computeSerializedSize.
    if (this.hasMore) {
      output.writeBool(3, this.hasMore);
    }
    super.writeTo(output);
  }
}
