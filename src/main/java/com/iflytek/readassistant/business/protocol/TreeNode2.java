/*
 * Represents a node in a tree of key/value string pairs: each node holds a key, a value and a
 * repeated list of child nodes of the same type, nested as length-delimited field 3. Decoding
 * recurses because each child record is read into a new TreeNode2 through its own mergeFrom.
 * Encoding and size calculation walk the children the same way. Unlike the value, the key is
 * always written and always counted.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TreeNode2 extends MessageNano {
    /**
     * Shared zero-length array, also the default for children, so every leaf node starts with the
     * same instance; volatile makes it visible to threads that read it without locking.
     */
    private static volatile TreeNode2[] cachedEmptyArray;
    public String key = "";
    public String value = "";
    public TreeNode2[] children = TreeNode2.emptyArray();

    // Lazily creates the shared empty array used as default for repeated fields.
    public static TreeNode2[] emptyArray() {
        if (cachedEmptyArray == null) {
            // Rechecking under the lock keeps two racing threads from each creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new TreeNode2[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public TreeNode2() {
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    this.key = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.value = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    int length;
                    // Counts the run of consecutive field-3 records; existing children stay in
                    // front, so merges append. Example: 1 held and 2 incoming give 3 slots.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    if (this.children == null) {
                        length = 0;
                    } else {
                        length = this.children.length;
                    }
                    TreeNode2[] treeNode2Arr = new TreeNode2[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.children, 0, treeNode2Arr, 0, length);
                    }
                    // Reads all but the last child and consumes the repeated tag after each one:
                    // slot 1 in the example.
                    while (length < treeNode2Arr.length - 1) {
                        treeNode2Arr[length] = new TreeNode2();
                        codedInputByteBufferNano.readMessage(treeNode2Arr[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // Slot 2 is read without consuming a tag, so the outer loop dispatches
                    // whatever follows the run.
                    treeNode2Arr[length] = new TreeNode2();
                    codedInputByteBufferNano.readMessage(treeNode2Arr[length]);
                    this.children = treeNode2Arr;
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing and returns this
                    // node.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Field 1 is written unconditionally, even when empty.
        codedOutputByteBufferNano.writeString(1, this.key);
        if (!this.value.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.value);
        }
        if (this.children != null && this.children.length > 0) {
            for (MessageNano messageNano : this.children) {
                if (messageNano != null) {
                    codedOutputByteBufferNano.writeMessage(3, messageNano);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int i = 0;
        // Always counts field 1, matching writeTo; an empty key still costs 2 bytes, one tag byte
        // and one zero length byte.
        int computeSerializedSize = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.key);
        if (!this.value.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        int i2 = computeSerializedSize;
        if (this.children != null && this.children.length > 0) {
            // Each child's message size includes its own children, so a subtree's cost is summed
            // recursively; null children add nothing.
            while (i < this.children.length) {
                MessageNano messageNano = this.children[i];
                if (messageNano != null) {
                    i2 += CodedOutputByteBufferNano.computeMessageSize(3, messageNano);
                }
                i++;
            }
        }
        return i2;
    }

    public static TreeNode2 parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TreeNode2(), bArr);
    }
}
