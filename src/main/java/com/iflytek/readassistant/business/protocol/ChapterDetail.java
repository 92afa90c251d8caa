/*
 * Represents a protobuf nano message with an optional BaseInfo (field 1), repeated ArticleEntity
 * chapters (field 2), a complete flag (field 3) and an optional ChapterDetailInfo (field 4).
 * mergeFrom switches on each tag: it merges nested messages into existing instances, appends
 * repeated entries and overwrites the flag. writeTo emits fields 1 to 4 in order and skips null or
 * false values. computeSerializedSize must follow that exact logic, since the output is sized from
 * it.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChapterDetail extends MessageNano
{
  public BaseInfo base = null;
  public ArticleEntity[] chapters = ArticleEntity.emptyArray();
  public boolean complete = false;
  public ChapterDetailInfo detail = null;

  public ChapterDetail()
  {
    // The -1 marks the size as not yet computed.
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
      // Tag 10 is field 1, length-delimited; a base that is already present is merged into.
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      case 18:
      {
        // Counts the run of consecutive tag-18 entries, including the current one, then rewinds.
        // Starting from 0 chapters with 3 entries, indexes 0 and 1 are read in the loop, each
        // followed by a tag read, and index 2 is read afterwards.
        int m = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int k;
        if (this.chapters == null)
          k = 0;
        else
          k = this.chapters.length;
        ArticleEntity[] newChapters = new ArticleEntity[k + m];
        // Chapters from an earlier, separate run of tag 18 stay in front of the new ones.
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
        input.readMessage(newChapters[k]);
        this.chapters = newChapters;
        break;
      }
      // Tag 24 is field 3 as a varint bool; the last value seen wins.
      case 24:
        this.complete = input.readBool();
        break;
      // Tag 34 is field 4, length-delimited; an existing detail object is merged into, not
      // replaced.
      case 34:
        if (this.detail == null)
          this.detail = new ChapterDetailInfo();
        input.readMessage(this.detail);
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
    if ((this.chapters != null) && (this.chapters.length > 0))
    {
      for (int j = 0; j < this.chapters.length; j++)
      {
        ArticleEntity chapter = this.chapters[j];
        // Null array entries are not serialized.
        if (chapter != null)
          output.writeMessage(2, chapter);
      }
    }
    // A false flag is omitted, since a reader treats a missing field as false.
    if (this.complete)
      output.writeBool(3, this.complete);
    if (this.detail != null)
      output.writeMessage(4, this.detail);
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    // Mirrors writeTo field by field, including the null and false skips.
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
    if (this.complete)
      i += CodedOutputByteBufferNano.computeBoolSize(3, this.complete);
    if (this.detail != null)
      i += CodedOutputByteBufferNano.computeMessageSize(4, this.detail);
    return i;
  }

  public static ChapterDetail parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    // Malformed input raises InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new ChapterDetail(), data);
  }
}
