/*
 * Holds a recursive protobuf nano message: a key string in field 1, a value string in field 2 and
 * child TreeNode messages in field 3, so one message can carry a whole tree. Parsing, writing and
 * size counting each descend into the children through readMessage, writeMessage and
 * computeMessageSize, so the work grows with the number of nodes and the depth of the tree.
 * mergeFrom appends children to the ones already held, and emptyArray supplies the shared
 * zero-length default. writeTo and computeSerializedSize use identical checks, so the cached size
 * matches the output.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TreeNode extends MessageNano {
  /**
   * A zero-length array shared by all instances and created on first use. It is volatile so that
   * the unlocked first check in emptyArray sees the fully built array.
   */
  private static volatile TreeNode[] _emptyArray;
  public String key = "";
  public String value = "";
  /**
   * key and value must not be null. writeTo and computeSerializedSize use key directly and call
   * equals on value, so a null would throw.
   */
  public TreeNode[] children = emptyArray();

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
          int tag = input.readTag();
          // The tags 10, 18 and 26 are fields 1 to 3 with the length-delimited wire type. A tag of
          // 0 means the input has ended.
          switch (tag) {
              case 0:
                  return this;
              case 10:
                  this.key = input.readString();
                  break;
              case 18:
                  this.value = input.readString();
                  break;
              case 26:
                  // append the run of consecutive repeated elements to the existing ones
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                  // Example: a node with 1 child that reads a run of 2 child tags ends up with 3
                  // children. The new child in slot 1 consumes the duplicate tag after its
                  // message, and the one in slot 2 leaves the next tag for the outer loop.
                  int i = this.children == null ? 0 : this.children.length;
                  TreeNode[] newArray = new TreeNode[(i + arrayLength)];
                  if (i != 0) {
                      System.arraycopy(this.children, 0, newArray, 0, i);
                  }
                  while (i < newArray.length - 1) {
                      newArray[i] = new TreeNode();
                      input.readMessage(newArray[i]);
                      input.readTag();
                      i++;
                  }
                  newArray[i] = new TreeNode();
                  input.readMessage(newArray[i]);
                  this.children = newArray;
                  break;
              default:
                  // Unknown fields are skipped. A false result stops parsing and returns what has
                  // been read.
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                      return this;
                  }
                  break;
          }
      }
  }

  public static TreeNode[] emptyArray() {
      if (_emptyArray == null) {
          // The second null check inside the lock means that threads racing past the first check
          // create only one array between them.
          synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                  _emptyArray = new TreeNode[0];
              }
          }
      }
      return _emptyArray;
  }

  public TreeNode() {
      this.cachedSize = -1;
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // key is written even when it is empty, which costs 2 bytes: tag 10 and a zero length.
      output.writeString(1, this.key);
      if (!this.value.equals("")) {
          output.writeString(2, this.value);
      }
      if (this.children != null && this.children.length > 0) {
          for (int i = 0; i < this.children.length; i++) {
              TreeNode element = this.children[i];
              if (element != null) {
                  // Each child writes its own children in turn, and a null child is skipped along
                  // with its subtree.
                  output.writeMessage(3, element);
              }
          }
      }
      super.writeTo(output);
  }

  @Override
  protected final int computeSerializedSize() {
      // Counts key unconditionally, matching writeTo. For child messages, computeMessageSize sizes
      // each child from its own fields and children, so the total covers the whole subtree.
      int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.key);
      if (!this.value.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      if (this.children != null && this.children.length > 0) {
          for (int i = 0; i < this.children.length; i++) {
              TreeNode element = this.children[i];
              if (element != null) {
                  size += CodedOutputByteBufferNano.computeMessageSize(3, element);
              }
          }
      }
      return size;
  }

  public static TreeNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // Throws InvalidProtocolBufferNanoException when the bytes are not a valid TreeNode
      // encoding.
      return MessageNano.mergeFrom(new TreeNode(), data);
  }
}
