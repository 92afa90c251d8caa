/*
 * Defines a protobuf-nano message holding an optional BaseInfo as field 1 and a repeated
 * ArticleEntity list, books, as field 2. parseFrom merges bytes into a new instance, and mergeFrom
 * appends incoming books to any already held. computeSerializedSize and writeTo skip the same
 * nulls, so the size they compute matches what is written.
 */
package com.iflytek.readassistant.business.protocol;

import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class BookInfoList
  extends MessageNano
{
  public BaseInfo base = null;
  /**
   * A null array and null elements are both tolerated: sizing and writing skip them, so they
   * produce no bytes.
   */
  public ArticleEntity[] books = ArticleEntity.emptyArray();
  
  public BookInfoList()
  {
    this.cachedSize = -1;
  }
  
  public static BookInfoList parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return (BookInfoList)MessageNano.mergeFrom(new BookInfoList(), data);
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
    if (this.books != null)
    {
      j = i;
      if (this.books.length > 0)
      {
        // j is reused as the loop index while i accumulates. For example, one book encoding to 10
        // bytes adds 1 tag byte + 1 length byte + 10 = 12.
        j = 0;
        while (j < this.books.length)
        {
          ArticleEntity bookInfo = this.books[j];
          int k = i;
          if (bookInfo != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(2, bookInfo);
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
        // A false result from parseUnknownField (an end-group tag) ends this message; other
        // unknown fields are skipped.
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
        // The current length is the start index, so new books are appended after existing ones
        // rather than overwriting them.
        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        if (this.books == null) {
          i = 0;
        } else {
          i = this.books.length;
        }
        ArticleEntity[] bookInfos = new ArticleEntity[j + i];
        if (i != 0) {
          System.arraycopy(this.books, 0, bookInfos, 0, i);
        }
        // each element but the last is followed by the tag of the next one
        while (i < bookInfos.length - 1)
        {
          bookInfos[i] = new ArticleEntity();
          input.readMessage(bookInfos[i]);
          input.readTag();
          i += 1;
        }
        // The last element is read without consuming the following tag, which the outer readTag
        // then handles.
        bookInfos[i] = new ArticleEntity();
        input.readMessage(bookInfos[i]);
        this.books = bookInfos;
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // The base is written before books, matching field-number order.
    if (this.base != null) {
      output.writeMessage(1, this.base);
    }
    if ((this.books != null) && (this.books.length > 0))
    {
      int i = 0;
      while (i < this.books.length)
      {
        ArticleEntity bookInfo = this.books[i];
        if (bookInfo != null) {
          output.writeMessage(2, bookInfo);
        }
        i += 1;
      }
    }
    super.writeTo(output);
  }
}
