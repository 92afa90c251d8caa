/*
 * Holds a key string and a value string as protobuf fields 1 and 2. It also supplies one shared
 * empty array, which other messages use as the default for their repeated fields of this type.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValueMessage extends MessageNano {
  private static volatile KeyValueMessage[] _emptyArray;
  public String key;
  public String value;
  /**
   * Creates the zero-length array lazily under the library lock, checking for null a second time
   * inside it. The volatile field makes the published array visible to other threads, and every
   * caller gets that same instance.
   */
  public static KeyValueMessage[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new KeyValueMessage[0];
        } 
      }
    }
    return _emptyArray;
  }
  public KeyValueMessage() {
    super();
    this.key = "";
    this.value = "";
    this.cachedSize = -1;
  }
  @Override
public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Both strings are written on every call, even when empty. An empty key still costs a tag byte
    // and a length byte, so 2 bytes in total.
    output.writeString(1, this.key);
    output.writeString(2, this.value);
    super.writeTo(output);
  }
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
    size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
    return size;
  }
  @Override
public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 once the input is used up, which ends the parse.
        case 0: return this;
        case 10: {
          this.key = input.readString();
          break;
        }
        case 18: {
          this.value = input.readString();
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          } 
          break;
        }
      }
    }
  }
  public static KeyValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new KeyValueMessage(), data);
  }
}
