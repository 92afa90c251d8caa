/*
 * Represents a protobuf nano message holding an optional BaseInfo in field 1 and a repeated
 * BookInfo2 list in field 2, and converts it to and from the wire format. parseFrom passes the
 * bytes to mergeFrom, which reads tags until the input ends. writeTo emits the fields in
 * field-number order. computeSerializedSize must count exactly the same fields, because the
 * library sizes its output from that total.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class BookList extends MessageNano
{
  public BaseInfo base = null;
  public BookInfo2[] books = BookInfo2.emptyArray();

  public BookList()
  {
    // A negative cached size means the size is not yet known, so the library calls
    // computeSerializedSize the first time the size is needed.
    this.cachedSize = -1;
  }

  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      // A tag is the field number shifted left by three plus the wire type; readTag returns 0 once
      // the input is exhausted.
      int i = input.readTag();
      switch (i)
      {
      case 0:
        return this;
      // 10 is field 1 with the length-delimited wire type; an existing base is merged into rather
      // than replaced.
      case 10:
        if (this.base == null)
          this.base = new BaseInfo();
        input.readMessage(this.base);
        break;
      case 18:
      {
        // Counts this entry plus any directly following entries with the same tag, then rewinds,
        // so m is at least 1. With 2 books already held and 3 consecutive entries, newBooks gets 5
        // slots: slots 2 and 3 are filled inside the loop and slot 4 after it.
        int m = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int k;
        if (this.books == null)
          k = 0;
        else
          k = this.books.length;
        BookInfo2[] newBooks = new BookInfo2[k + m];
        if (k != 0)
          System.arraycopy(this.books, 0, newBooks, 0, k);
        // every entry except the last one is followed by the tag of the next entry
        while (k < -1 + newBooks.length)
        {
          newBooks[k] = new BookInfo2();
          input.readMessage(newBooks[k]);
          input.readTag();
          k++;
        }
        newBooks[k] = new BookInfo2();
        input.readMessage(newBooks[k]);
        this.books = newBooks;
        break;
      }
      default:
        // Unknown fields are skipped; a false result means an end-group tag, which ends this
        // message.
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
    if ((this.books != null) && (this.books.length > 0))
    {
      for (int j = 0; j < this.books.length; j++)
      {
        BookInfo2 book = this.books[j];
        // Null slots produce no bytes, so they disappear after a round trip.
        if (book != null)
          output.writeMessage(2, book);
      }
    }
    super.writeTo(output);
  }

  protected final int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (this.base != null)
      i += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    if ((this.books != null) && (this.books.length > 0))
    {
      for (int j = 0; j < this.books.length; j++)
      {
        BookInfo2 book = this.books[j];
        if (book != null)
          i += CodedOutputByteBufferNano.computeMessageSize(2, book);
      }
    }
    return i;
  }

  public static BookList parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    // Throws InvalidProtocolBufferNanoException on malformed or truncated bytes.
    return MessageNano.mergeFrom(new BookList(), data);
  }
}
