/*
 * Represents a protobuf nano message with an optional BaseInfo in field 1 and repeated
 * ChapterDetailInfo entries in field 2. Bytes enter through parseFrom, which calls mergeFrom;
 * mergeFrom loops over tags, merging the base and appending details. writeTo and
 * computeSerializedSize each traverse the same two fields, so the computed size always matches the
 * bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChapterDetailList extends MessageNano
{
  public BaseInfo base = null;
  public ChapterDetailInfo[] details = ChapterDetailInfo.emptyArray();

  public ChapterDetailList()
  {
    // Leaves the size unknown (-1) until the library asks computeSerializedSize for it.
    this.cachedSize = -1;
  }

  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int i = input.readTag();
      switch (i)
      {
      case 0:
        return this;
      // 10 is field 1, length-delimited; new data merges into an existing base.
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      case 18:
      {
        // Counts this and the directly following tag-18 entries, then restores the position. With
        // 4 details held and 1 new entry, the array becomes length 5, the loop does not run, and
        // index 4 is read last.
        int m = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int k;
        if (this.details == null)
          k = 0;
        else
          k = this.details.length;
        ChapterDetailInfo[] newDetails = new ChapterDetailInfo[k + m];
        // Keeps details from earlier, separate runs of tag 18 ahead of the new ones.
        if (k != 0)
          System.arraycopy(this.details, 0, newDetails, 0, k);
        // every entry except the last one is followed by the tag of the next entry
        while (k < -1 + newDetails.length)
        {
          newDetails[k] = new ChapterDetailInfo();
          input.readMessage(newDetails[k]);
          input.readTag();
          k++;
        }
        newDetails[k] = new ChapterDetailInfo();
        // Reading the last entry without a trailing readTag leaves the next tag for the outer
        // loop.
        input.readMessage(newDetails[k]);
        this.details = newDetails;
        break;
      }
      default:
        // Unknown fields are skipped; false signals an end-group tag and stops parsing.
        if (!WireFormatNano.parseUnknownField(input, i))
          return this;
        break;
      }
    }
  }

  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.base != null)
      output.writeMessage(1, this.base);
    if ((this.details != null) && (this.details.length > 0))
    {
      for (int j = 0; j < this.details.length; j++)
      {
        ChapterDetailInfo detail = this.details[j];
        // Null details are dropped from the output.
        if (detail != null)
          output.writeMessage(2, detail);
      }
    }
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    // Has to add exactly what writeTo emits.
    int i = super.computeSerializedSize();
    if (this.base != null)
      i += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    if ((this.details != null) && (this.details.length > 0))
    {
      for (int j = 0; j < this.details.length; j++)
      {
        ChapterDetailInfo detail = this.details[j];
        if (detail != null)
          i += CodedOutputByteBufferNano.computeMessageSize(2, detail);
      }
    }
    return i;
  }

  public static ChapterDetailList parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new ChapterDetailList(), data);
  }
}
