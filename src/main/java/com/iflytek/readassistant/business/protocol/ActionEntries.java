/*
 * Holds one protobuf-nano message made of an action string and a repeated list of TreeNode
 * messages. mergeFrom dispatches on each tag and fills the public fields, appending list records
 * to any already held. writeTo emits only non-default values, and computeSerializedSize counts
 * exactly the same fields so that a length prefix written for an enclosing message matches the
 * bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ActionEntries extends MessageNano {
    /**
     * Shared zero-length array; volatile so a reference set under the lock is seen by threads that
     * read it without locking.
     */
    private static volatile ActionEntries[] cachedEmptyArray;
    public String action = "";
    public TreeNode[] entrys = TreeNode.emptyArray();

    // Lazily creates the shared empty array used as default for repeated fields.
    public static ActionEntries[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating and publishing an array.
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ActionEntries[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public ActionEntries() {
        // -1 marks the serialized size as not yet computed, so the next size request runs
        // computeSerializedSize instead of reusing a stale value.
        this.cachedSize = -1;
    }

    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // A tag is (field << 3) | wire type, so 10 and 18 are fields 1 and 2, both
            // length-delimited; 0 means the input is exhausted.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    this.action = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    int length;
                    // Counts the run of consecutive field-2 records starting at the current one;
                    // existing entries stay in front, so a second merge appends. Example: 2 held
                    // and 3 incoming give 5 slots.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    if (this.entrys == null) {
                        length = 0;
                    } else {
                        length = this.entrys.length;
                    }
                    TreeNode[] treeNodeArr = new TreeNode[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.entrys, 0, treeNodeArr, 0, length);
                    }
                    // Reads every slot but the last and consumes the repeated tag after each one:
                    // slots 2 and 3 in the example.
                    while (length < treeNodeArr.length - 1) {
                        treeNodeArr[length] = new TreeNode();
                        codedInputByteBufferNano.readMessage(treeNodeArr[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // Slot 4 is read without a following readTag, leaving the next tag for the
                    // outer loop to dispatch.
                    treeNodeArr[length] = new TreeNode();
                    codedInputByteBufferNano.readMessage(treeNodeArr[length]);
                    this.entrys = treeNodeArr;
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing and returns what
                    // was read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.action.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.action);
        }
        if (this.entrys != null && this.entrys.length > 0) {
            for (MessageNano messageNano : this.entrys) {
                // Null slots are skipped here and in the size count, so they vanish on the wire.
                if (messageNano != null) {
                    codedOutputByteBufferNano.writeMessage(2, messageNano);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.action.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.action);
        }
        if (this.entrys != null && this.entrys.length > 0) {
            for (int i = 0; i < this.entrys.length; i++) {
                MessageNano messageNano = this.entrys[i];
                if (messageNano != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, messageNano);
                }
            }
        }
        return computeSerializedSize;
    }

    public static ActionEntries parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionEntries(), bArr);
    }
}
