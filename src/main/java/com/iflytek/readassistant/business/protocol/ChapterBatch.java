/*
 * Represents a protobuf nano message with an optional BaseInfo in field 1 and repeated
 * ArticleEntity chapters in field 2. mergeFrom fills these from a coded input, and parseFrom wraps
 * it for a whole byte array. writeTo and computeSerializedSize walk the same fields, in the same
 * order and with the same null checks, so that the computed size matches the bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChapterBatch extends MessageNano
{
  public BaseInfo base = null;
  public ArticleEntity[] chapters = ArticleEntity.emptyArray();

  public ChapterBatch()
  {
    // The -1 makes the cached size count as unknown until computeSerializedSize is first run.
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
      // Tag 10 is field 1, length-delimited; reusing an existing base merges the new fields into
      // it.
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      case 18:
      {
        // Tag 18 is field 2, length-delimited; the helper counts this run of consecutive tag-18
        // entries and then rewinds. If the array is empty and one entry arrives, m is 1 and the
        // array has length 1, so the loop is skipped and only the final read runs.
        int m = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int k;
        if (this.chapters == null)
          k = 0;
        else
          k = this.chapters.length;
        ArticleEntity[] newChapters = new ArticleEntity[k + m];
        if (k != 0)
          System.arraycopy(this.chapters, 0, newChapters, 0, k);
        // every entry except the last one is followed by the tag of the next entry
        while (k < -1 + newChapters.length)
        {
          newChapters[k] = new ArticleEntity();
          input.readMessage(newChapters[k]);
          input.readTag();
          k++;
        }
        newChapters[k] = new ArticleEntity();
        // No tag is read after the last entry, so the outer readTag picks up the next field.
        input.readMessage(newChapters[k]);
        this.chapters = newChapters;
        break;
      }
      default:
        // Skips fields this message does not define; returns when an end-group tag is met.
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
    if ((this.chapters != null) && (this.chapters.length > 0))
    {
      for (int j = 0; j < this.chapters.length; j++)
      {
        ArticleEntity chapter = this.chapters[j];
        // Null entries are left out of the output.
        if (chapter != null)
          output.writeMessage(2, chapter);
      }
    }
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    // The total starts from the base class's share and must add exactly what writeTo writes.
    int i = super.computeSerializedSize();
    if (this.base != null)
      i += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    if ((this.chapters != null) && (this.chapters.length > 0))
    {
      for (int j = 0; j < this.chapters.length; j++)
      {
        ArticleEntity chapter = this.chapters[j];
        if (chapter != null)
          i += CodedOutputByteBufferNano.computeMessageSize(2, chapter);
      }
    }
    return i;
  }

  public static ChapterBatch parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new ChapterBatch(), data);
  }
}
