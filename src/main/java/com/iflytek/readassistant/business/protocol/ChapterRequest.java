/*
 * Represents a protobuf nano message with two optional nested messages: a BaseInfo in field 1 and
 * a ContentAttribute in field 2. mergeFrom merges each into an existing instance or a new one, and
 * writeTo and computeSerializedSize include each only when it is non-null.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChapterRequest extends MessageNano
{
  public BaseInfo base = null;
  public ContentAttribute extra = null;

  public ChapterRequest()
  {
    // The cached size starts at -1, so it is computed on demand.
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
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      // Here tag 18 is a single nested message, not a repeated list; a second occurrence merges
      // into the same extra instead of adding an entry.
      case 18:
        if (this.extra == null)
          this.extra = new ContentAttribute();
        input.readMessage(this.extra);
        break;
      default:
        // Unknown fields are skipped; an end-group tag ends parsing.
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
    if (this.extra != null)
      output.writeMessage(2, this.extra);
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    // Counts the same non-null fields that writeTo writes.
    int i = super.computeSerializedSize();
    if (this.base != null)
      i += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    if (this.extra != null)
      i += CodedOutputByteBufferNano.computeMessageSize(2, this.extra);
    return i;
  }

  public static ChapterRequest parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new ChapterRequest(), data);
  }
}
