/*
 * Represents a protobuf nano message with an optional BaseInfo (field 1), repeated ArticleEntity
 * chapters (field 2) and a hasMore flag (field 3). mergeFrom reads tags until the input ends,
 * appending chapters and overwriting the flag. writeTo leaves out the flag while it is false,
 * which is its default, and computeSerializedSize applies the same rule. A false flag therefore
 * round-trips as absent, and it parses back as false.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ChapterBatchDetail extends MessageNano
{
  public BaseInfo base = null;
  public ArticleEntity[] chapters = ArticleEntity.emptyArray();
  public boolean hasMore = false;

  public ChapterBatchDetail()
  {
    // The cached size starts at -1, so it is computed on first use.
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
      // 10 is field 1 with the length-delimited wire type; an existing base absorbs the new data.
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      case 18:
      {
        // Returns how many consecutive entries carry tag 18, counting the one whose tag was just
        // read, and leaves the read position where it was. With 1 chapter held and 2 new entries,
        // the array grows to 3: index 1 is read in the loop, then index 2.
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
        // The final entry is read without consuming a following tag.
        newChapters[k] = new ArticleEntity();
        input.readMessage(newChapters[k]);
        this.chapters = newChapters;
        break;
      }
      // 24 is field 3 with the varint wire type; a later occurrence overwrites an earlier one.
      case 24:
        this.hasMore = input.readBool();
        break;
      default:
        // Skips an unrecognised field; a false result (an end-group tag) stops parsing.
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
        if (chapter != null)
          output.writeMessage(2, chapter);
      }
    }
    // Only true is written, because false is the value a reader already assumes when the field is
    // missing.
    if (this.hasMore)
      output.writeBool(3, this.hasMore);
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    // Adds the same fields under the same conditions as writeTo; any mismatch would size the
    // output wrongly.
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
    if (this.hasMore)
      i += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
    return i;
  }

  public static ChapterBatchDetail parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    // Throws InvalidProtocolBufferNanoException when the bytes cannot be parsed.
    return MessageNano.mergeFrom(new ChapterBatchDetail(), data);
  }
}
