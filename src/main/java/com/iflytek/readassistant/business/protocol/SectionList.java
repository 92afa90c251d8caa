/*
 * Represents a protobuf nano message with an optional BaseInfo in field 1 and repeated SectionInfo
 * entries in field 2. parseFrom hands the bytes to mergeFrom, which reads until a zero tag,
 * merging the base and appending section runs. writeTo emits both fields in order.
 * computeSerializedSize adds up the same fields, so the size the library uses matches the output.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SectionList extends MessageNano
{
  public BaseInfo base = null;
  public SectionInfo[] sections = SectionInfo.emptyArray();

  public SectionList()
  {
    // A negative cached size tells the library to compute the size when it is first needed.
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
      // 10 is field 1 with the length-delimited wire type; an existing base is merged into.
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      case 18:
      {
        // Counts the consecutive tag-18 entries, starting with this one, without advancing. With 2
        // sections held and 2 new entries, the array grows to 4: index 2 is read in the loop and
        // index 3 after it.
        int m = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int k;
        if (this.sections == null)
          k = 0;
        else
          k = this.sections.length;
        SectionInfo[] newSections = new SectionInfo[k + m];
        // Sections from earlier, separate runs of tag 18 are preserved ahead of the new ones.
        if (k != 0)
          System.arraycopy(this.sections, 0, newSections, 0, k);
        // every entry except the last one is followed by the tag of the next entry
        while (k < -1 + newSections.length)
        {
          newSections[k] = new SectionInfo();
          input.readMessage(newSections[k]);
          input.readTag();
          k++;
        }
        newSections[k] = new SectionInfo();
        // The last section is read with no trailing readTag, so the outer loop sees the next tag.
        input.readMessage(newSections[k]);
        this.sections = newSections;
        break;
      }
      default:
        // Skips fields not defined here; returns on an end-group tag.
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
    if ((this.sections != null) && (this.sections.length > 0))
    {
      for (int j = 0; j < this.sections.length; j++)
      {
        SectionInfo section = this.sections[j];
        // Null sections are not written.
        if (section != null)
          output.writeMessage(2, section);
      }
    }
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    // Must count exactly the fields writeTo writes.
    int i = super.computeSerializedSize();
    if (this.base != null)
      i += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    if ((this.sections != null) && (this.sections.length > 0))
    {
      for (int j = 0; j < this.sections.length; j++)
      {
        SectionInfo section = this.sections[j];
        if (section != null)
          i += CodedOutputByteBufferNano.computeMessageSize(2, section);
      }
    }
    return i;
  }

  public static SectionList parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    // Throws InvalidProtocolBufferNanoException on malformed input.
    return MessageNano.mergeFrom(new SectionList(), data);
  }
}
