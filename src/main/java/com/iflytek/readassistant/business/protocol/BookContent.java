/*
 * Defines a protobuf-nano message with an optional BaseInfo as field 1 and three repeated message
 * fields: chapters (field 2), tags (field 3) and marks (field 4). parseFrom creates an empty
 * instance and passes the bytes to mergeFrom. mergeFrom reads tags until the input ends and
 * appends repeated elements after any already present. computeSerializedSize and writeTo must
 * agree field by field. Both skip a null base, null arrays and null elements, so the computed size
 * matches the bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class BookContent
  extends MessageNano
{
  /**
   * Defaults to a shared empty array rather than null, but every reader and writer below also
   * accepts null here and treats it as empty.
   */
  public CategoryEntity[] chapters = CategoryEntity.emptyArray();
  public BaseInfo base = null;
  public StringPairMessage[] marks = StringPairMessage.emptyArray();
  public ItemEntity[] tags = ItemEntity.emptyArray();
  
  public BookContent()
  {
    // -1 marks the serialized size as not yet computed, so the base class calls
    // computeSerializedSize before it relies on the size.
    this.cachedSize = -1;
  }
  
  public static BookContent parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    // Merging into a fresh instance means the result holds only what the bytes contain, and unset
    // fields keep their defaults.
    return (BookContent)MessageNano.mergeFrom(new BookContent(), data);
  }
  
  @Override
  protected final int computeSerializedSize()
  {
    // Starts from the base class size, then adds each field that writeTo will actually emit.
    int j = super.computeSerializedSize();
    int i = j;
    if (this.base != null) {
      i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.base);
    }
    j = i;
    if (this.chapters != null)
    {
      j = i;
      if (this.chapters.length > 0)
      {
        // j becomes the loop index while i carries the running total, and after the loop j takes
        // the total back. For example, two chapters encoding to 5 and 7 bytes add 1 tag byte plus
        // 1 length byte each: 7 + 9 = 16.
        j = 0;
        while (j < this.chapters.length)
        {
          CategoryEntity categoryEntity = this.chapters[j];
          int k = i;
          if (categoryEntity != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(2, categoryEntity);
          }
          j += 1;
          i = k;
        }
        j = i;
      }
    }
    i = j;
    if (this.tags != null)
    {
      i = j;
      if (this.tags.length > 0)
      {
        // Same pattern with the roles swapped: i indexes tags while j holds the running total, and
        // i takes the total back at the end.
        i = 0;
        while (i < this.tags.length)
        {
          ItemEntity itemEntity = this.tags[i];
          int k = j;
          if (itemEntity != null) {
            k = j + CodedOutputByteBufferNano.computeMessageSize(3, itemEntity);
          }
          i += 1;
          j = k;
        }
        i = j;
      }
    }
    j = i;
    if (this.marks != null)
    {
      j = i;
      if (this.marks.length > 0)
      {
        // j indexes marks and i accumulates again; the final j returned is the size of every field
        // present.
        j = 0;
        while (j < this.marks.length)
        {
          StringPairMessage stringPairMessage = this.marks[j];
          int k = i;
          if (stringPairMessage != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(4, stringPairMessage);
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
      // readTag returns 0 at the end of the input, which ends parsing through case 0.
      int i = input.readTag();
      switch (i)
      {
      // Unrecognized tags are skipped so input with extra fields still parses; parseUnknownField
      // returning false (an end-group tag) stops this message.
      default: 
        if (!WireFormatNano.parseUnknownField(input, i)) {
          return this;
        }
        break;
      case 0: 
        return this;
      // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). A second occurrence
      // merges into the existing base instead of replacing it.
      case 10: 
        if (this.base == null) {
          this.base = new BaseInfo();
        }
        input.readMessage(this.base);
        break;
      case 18: 
        // Counts the consecutive field-2 elements ahead so the array grows only once. For example,
        // 2 existing chapters plus 3 incoming give a 5-slot array with the old 2 copied first.
        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        if (this.chapters == null) {
          i = 0;
        } else {
          i = this.chapters.length;
        }
        CategoryEntity[] categoryEntities = new CategoryEntity[j + i];
        if (i != 0) {
          System.arraycopy(this.chapters, 0, categoryEntities, 0, i);
        }
        // each element but the last is followed by the tag of the next one
        while (i < categoryEntities.length - 1)
        {
          categoryEntities[i] = new CategoryEntity();
          input.readMessage(categoryEntities[i]);
          input.readTag();
          i += 1;
        }
        // The last element is read without consuming the tag after it, leaving that tag for
        // readTag at the top of the loop.
        categoryEntities[i] = new CategoryEntity();
        input.readMessage(categoryEntities[i]);
        this.chapters = categoryEntities;
        break;
      // Tag 26 is field 3 (tags) and tag 34 is field 4 (marks), both length-delimited; each
      // appends exactly as chapters do.
      case 26: 
        int k = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
        if (this.tags == null) {
          i = 0;
        } else {
          i = this.tags.length;
        }
        ItemEntity[] itemEntities = new ItemEntity[k + i];
        if (i != 0) {
          System.arraycopy(this.tags, 0, itemEntities, 0, i);
        }
        while (i < itemEntities.length - 1)
        {
          itemEntities[i] = new ItemEntity();
          input.readMessage(itemEntities[i]);
          input.readTag();
          i += 1;
        }
        itemEntities[i] = new ItemEntity();
        input.readMessage(itemEntities[i]);
        this.tags = itemEntities;
        break;
      case 34: 
        int m = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
        if (this.marks == null) {
          i = 0;
        } else {
          i = this.marks.length;
        }
        StringPairMessage[] stringPairMessages = new StringPairMessage[m + i];
        if (i != 0) {
          System.arraycopy(this.marks, 0, stringPairMessages, 0, i);
        }
        while (i < stringPairMessages.length - 1)
        {
          stringPairMessages[i] = new StringPairMessage();
          input.readMessage(stringPairMessages[i]);
          input.readTag();
          i += 1;
        }
        stringPairMessages[i] = new StringPairMessage();
        input.readMessage(stringPairMessages[i]);
        this.marks = stringPairMessages;
      }
    }
  }
  
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Fields go out in field-number order (base, chapters, tags, marks), which differs from the
    // order the fields are declared in.
    if (this.base != null) {
      output.writeMessage(1, this.base);
    }
    int i;
    if ((this.chapters != null) && (this.chapters.length > 0))
    {
      i = 0;
      while (i < this.chapters.length)
      {
        CategoryEntity categoryEntity = this.chapters[i];
        if (categoryEntity != null) {
          output.writeMessage(2, categoryEntity);
        }
        i += 1;
      }
    }
    if ((this.tags != null) && (this.tags.length > 0))
    {
      i = 0;
      while (i < this.tags.length)
      {
        ItemEntity itemEntity = this.tags[i];
        if (itemEntity != null) {
          output.writeMessage(3, itemEntity);
        }
        i += 1;
      }
    }
    if ((this.marks != null) && (this.marks.length > 0))
    {
      i = 0;
      while (i < this.marks.length)
      {
        StringPairMessage stringPairMessage = this.marks[i];
        if (stringPairMessage != null) {
          output.writeMessage(4, stringPairMessage);
        }
        i += 1;
      }
    }
    // The base class writes last, after every field of this message.
    super.writeTo(output);
  }
}
