/*
 * Holds one user-behaviour request as a protobuf-nano message: plain public fields, plus the code
 * that turns them into wire bytes and back. To encode, MessageNano's helpers call
 * computeSerializedSize (via getSerializedSize, which caches the result), then writeTo, which
 * emits each non-default field in field-number order. To decode, parseFrom passes a fresh instance
 * to mergeFrom, which reads tags until input ends. Scalars are overwritten, reqArticle is merged
 * into, and repeated arrays are appended to. writeTo and computeSerializedSize must test exactly
 * the same conditions, so the sized buffer matches the bytes written.
 */
package com.iflytek.readassistant.business.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Follows proto3 rules: a field equal to its default ("" for strings, 0, false, null or an empty
 * array) is never written. A reader cannot tell such a field from one that was never set. Any tag
 * that mergeFrom does not list is skipped, not kept, so re-encoding a parsed message drops fields
 * this class does not declare.
 */
public final class UserBehaviorRequest extends
        com.google.protobuf.nano.MessageNano {

    // string type = 1;
    public String type = "";

    // string action = 2;
    public String action = "";

    // int64 time = 3;
    public long time = 0L;

    // int32 count = 4;
    public int count = 0;

    // repeated string articleIds = 5;
    public String[] articleIds = WireFormatNano.EMPTY_STRING_ARRAY;

    // string articleId = 6;
    public String articleId = "";

    // .Article reqArticle = 7;
    public Article reqArticle = null;

    // string userId = 9;
    public String userId = "";

    // int32 offset = 10;
    public int offset = 0;

    // string speakerId = 11;
    public String speakerId = "";

    // string url = 14;
    public String url = "";

    // int32 categoryId = 15;
    public int categoryId = 0;

    // int32 goodsId = 16;
    public int goodsId = 0;

    // string source = 17;
    public String source = "";

    // string orderId = 18;
    public String orderId = "";

    // int32 priceId = 19;
    public int priceId = 0;

    // string userName = 20;
    public String userName = "";

    // int32 status = 21;
    public int status = 0;

    // string keyword = 22;
    public String keyword = "";

    // string content = 23;
    public String content = "";

    // string subId = 24;
    public String subId = "";

    // repeated .ImageTemplate templates = 25;
    public ImageTemplate[] templates = ImageTemplate.emptyArray();

    // string subName = 26;
    public String subName = "";

    // string subCategoryId = 27;
    public String subCategoryId = "";

    // repeated string subIds = 28;
    public String[] subIds = WireFormatNano.EMPTY_STRING_ARRAY;

    // string columnId = 29;
    public String columnId = "";

    // string folderSid = 30;
    public String folderSid = "";

    // repeated string folderItemSids = 31;
    public String[] folderItemSids = WireFormatNano.EMPTY_STRING_ARRAY;

    // repeated .Folder reqFolders = 32;
    public Folder[] reqFolders = Folder.emptyArray();

    // repeated .ItemEntry reqFolderItems = 33;
    public ItemEntry[] reqFolderItems = ItemEntry.emptyArray();

    // repeated .ActionEntries userActions = 34;
    public ActionEntries[] userActions = ActionEntries.emptyArray();

    // string dayListenId = 35;
    public String dayListenId = "";

    // repeated .BookInfo reqBook = 36;
    public BookInfo[] reqBook = BookInfo.emptyArray();

    // string bookId = 37;
    public String bookId = "";

    // repeated .SortedItem reqListenItems = 38;
    public SortedItem[] reqListenItems = SortedItem.emptyArray();

    // repeated .Category reqListenCategorys = 39;
    public Category[] reqListenCategorys = Category.emptyArray();

    // repeated .CategoryItem reqListenRelations = 40;
    public CategoryItem[] reqListenRelations = CategoryItem.emptyArray();

    // string traceId = 41;
    public String traceId = "";

    // int32 index = 42;
    public int index = 0;

    // bool isFirst = 43;
    public boolean isFirst = false;

    // repeated string shareIds = 44;
    public String[] shareIds = WireFormatNano.EMPTY_STRING_ARRAY;

    // string activityId = 45;
    public String activityId = "";

    // string taskId = 46;
    public String taskId = "";

    // string isid = 47;
    public String isid = "";

    // string entryPage = 48;
    public String entryPage = "";

    // string schannel = 49;
    public String schannel = "";

    // bool delItem = 50;
    public boolean delItem = false;

    // int64 sort = 51;
    public long sort = 0L;

    // string themeId = 52;
    public String themeId = "";

    // string sourceId = 53;
    public String sourceId = "";

    // int64 channelId = 54;
    public long channelId = 0L;

    /**
     * Builds an empty message with every field at its declared default; encoding it produces zero
     * bytes.
     */
    public UserBehaviorRequest() {
        // In MessageNano, -1 marks the size as not yet computed. getSerializedSize replaces it
        // with a real size, and getCachedSize returns that value until the next getSerializedSize
        // call. Changing fields after sizing therefore leaves the cached number stale until it is
        // recomputed.
        cachedSize = -1;
    }

    /**
     * Writes fields in ascending field-number order, each guarded by the same test
     * computeSerializedSize uses. The output buffer must have room for getSerializedSize() bytes,
     * or the write fails with an out-of-space error from the nano library.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // String fields are compared with equals, so they must never be null; a null string here
        // throws NullPointerException instead of being skipped. An empty string is treated as
        // unset and produces no bytes.
        if (!this.type.equals("")) {
            output.writeString(1, this.type);
        }
        if (!this.action.equals("")) {
            output.writeString(2, this.action);
        }
        // A zero time is omitted. Any other value is written as a varint, so larger magnitudes
        // take more bytes, and negative values take the full ten.
        if (this.time != 0L) {
            output.writeInt64(3, this.time);
        }
        // int32 values go out as varints sign-extended to 64 bits. A count of -1 therefore costs
        // ten value bytes plus the one-byte tag, while 5 costs just one value byte.
        if (this.count != 0) {
            output.writeInt32(4, this.count);
        }
        // Each non-null element gets its own tag-5 entry. A null array, an empty array and an
        // array of nulls all encode to nothing, and null elements are dropped silently, so
        // decoding yields only the non-null entries, in their original order.
        if (this.articleIds != null && this.articleIds.length > 0) {
            for (int i = 0; i < this.articleIds.length; i++) {
                String element = this.articleIds[i];
                if (element != null) {
                    output.writeString(5, element);
                }
            }
        }
        if (!this.articleId.equals("")) {
            output.writeString(6, this.articleId);
        }
        // Only null suppresses the nested article. A non-null but empty Article is still written
        // as tag 58 with length 0, costing two bytes, so after decoding the receiver sees a
        // present, empty article.
        if (this.reqArticle != null) {
            output.writeMessage(7, this.reqArticle);
        }
        if (!this.userId.equals("")) {
            output.writeString(9, this.userId);
        }
        if (this.offset != 0) {
            output.writeInt32(10, this.offset);
        }
        if (!this.speakerId.equals("")) {
            output.writeString(11, this.speakerId);
        }
        // Field 14 (url) follows field 11 directly; numbers 12 and 13 are never written by this
        // class.
        if (!this.url.equals("")) {
            output.writeString(14, this.url);
        }
        if (this.categoryId != 0) {
            output.writeInt32(15, this.categoryId);
        }
        // From field 16 on, the tag value (field number times 8 plus wire type) is at least 128.
        // It then needs a two-byte varint: goodsId's tag is 16*8+0 = 128.
        if (this.goodsId != 0) {
            output.writeInt32(16, this.goodsId);
        }
        if (!this.source.equals("")) {
            output.writeString(17, this.source);
        }
        if (!this.orderId.equals("")) {
            output.writeString(18, this.orderId);
        }
        if (this.priceId != 0) {
            output.writeInt32(19, this.priceId);
        }
        if (!this.userName.equals("")) {
            output.writeString(20, this.userName);
        }
        if (this.status != 0) {
            output.writeInt32(21, this.status);
        }
        if (!this.keyword.equals("")) {
            output.writeString(22, this.keyword);
        }
        if (!this.content.equals("")) {
            output.writeString(23, this.content);
        }
        if (!this.subId.equals("")) {
            output.writeString(24, this.subId);
        }
        // Each template is written as a length-prefixed nested message. writeMessage asks the
        // element for its size before writing its bytes, so an element mutated between sizing and
        // writing must be re-sized first.
        if (this.templates != null && this.templates.length > 0) {
            for (int i = 0; i < this.templates.length; i++) {
                ImageTemplate element = this.templates[i];
                if (element != null) {
                    output.writeMessage(25, element);
                }
            }
        }
        if (!this.subName.equals("")) {
            output.writeString(26, this.subName);
        }
        if (!this.subCategoryId.equals("")) {
            output.writeString(27, this.subCategoryId);
        }
        // Same pattern as articleIds. Here field 28 gives tag 226, which takes two bytes per
        // element; computeSerializedSize accounts for that with its factor of 2.
        if (this.subIds != null && this.subIds.length > 0) {
            for (int i = 0; i < this.subIds.length; i++) {
                String element = this.subIds[i];
                if (element != null) {
                    output.writeString(28, element);
                }
            }
        }
        if (!this.columnId.equals("")) {
            output.writeString(29, this.columnId);
        }
        if (!this.folderSid.equals("")) {
            output.writeString(30, this.folderSid);
        }
        // Field 31's tag is 31*8+2 = 250, again two bytes per element, matched by the 2 *
        // dataCount step in the size code.
        if (this.folderItemSids != null && this.folderItemSids.length > 0) {
            for (int i = 0; i < this.folderItemSids.length; i++) {
                String element = this.folderItemSids[i];
                if (element != null) {
                    output.writeString(31, element);
                }
            }
        }
        // Null folder entries are skipped, so decoding can return fewer folders than the array
        // held; indices do not line up across an encode and decode when nulls are present.
        if (this.reqFolders != null && this.reqFolders.length > 0) {
            for (int i = 0; i < this.reqFolders.length; i++) {
                Folder element = this.reqFolders[i];
                if (element != null) {
                    output.writeMessage(32, element);
                }
            }
        }
        // Writes the folder items as repeated nested messages under field 33, one tag-length-body
        // group per non-null element.
        if (this.reqFolderItems != null && this.reqFolderItems.length > 0) {
            for (int i = 0; i < this.reqFolderItems.length; i++) {
                ItemEntry element = this.reqFolderItems[i];
                if (element != null) {
                    output.writeMessage(33, element);
                }
            }
        }
        // Each non-null ActionEntries becomes its own field-34 entry, in array order.
        if (this.userActions != null && this.userActions.length > 0) {
            for (int i = 0; i < this.userActions.length; i++) {
                ActionEntries element = this.userActions[i];
                if (element != null) {
                    output.writeMessage(34, element);
                }
            }
        }
        if (!this.dayListenId.equals("")) {
            output.writeString(35, this.dayListenId);
        }
        // Books under field 36 are written here, before bookId (37), keeping the ascending field
        // order that the size code mirrors.
        if (this.reqBook != null && this.reqBook.length > 0) {
            for (int i = 0; i < this.reqBook.length; i++) {
                BookInfo element = this.reqBook[i];
                if (element != null) {
                    output.writeMessage(36, element);
                }
            }
        }
        if (!this.bookId.equals("")) {
            output.writeString(37, this.bookId);
        }
        // Repeated nested fields 38, 39 and 40 follow the same skip-null, one-entry-per-element
        // pattern.
        if (this.reqListenItems != null && this.reqListenItems.length > 0) {
            for (int i = 0; i < this.reqListenItems.length; i++) {
                SortedItem element = this.reqListenItems[i];
                if (element != null) {
                    output.writeMessage(38, element);
                }
            }
        }
        if (this.reqListenCategorys != null && this.reqListenCategorys.length > 0) {
            for (int i = 0; i < this.reqListenCategorys.length; i++) {
                Category element = this.reqListenCategorys[i];
                if (element != null) {
                    output.writeMessage(39, element);
                }
            }
        }
        if (this.reqListenRelations != null && this.reqListenRelations.length > 0) {
            for (int i = 0; i < this.reqListenRelations.length; i++) {
                CategoryItem element = this.reqListenRelations[i];
                if (element != null) {
                    output.writeMessage(40, element);
                }
            }
        }
        // traceId, like every other string here, is encoded as UTF-8 with a varint length prefix.
        if (!this.traceId.equals("")) {
            output.writeString(41, this.traceId);
        }
        // An index of 0 is indistinguishable on the wire from no index at all.
        if (this.index != 0) {
            output.writeInt32(42, this.index);
        }
        // A boolean is written only when true, as a single byte of value 1, so false costs
        // nothing.
        if (this.isFirst) {
            output.writeBool(43, this.isFirst);
        }
        // Field 44's tag is 354, two bytes per element.
        if (this.shareIds != null && this.shareIds.length > 0) {
            for (int i = 0; i < this.shareIds.length; i++) {
                String element = this.shareIds[i];
                if (element != null) {
                    output.writeString(44, element);
                }
            }
        }
        if (!this.activityId.equals("")) {
            output.writeString(45, this.activityId);
        }
        if (!this.taskId.equals("")) {
            output.writeString(46, this.taskId);
        }
        if (!this.isid.equals("")) {
            output.writeString(47, this.isid);
        }
        if (!this.entryPage.equals("")) {
            output.writeString(48, this.entryPage);
        }
        if (!this.schannel.equals("")) {
            output.writeString(49, this.schannel);
        }
        // Field 50 has tag 400; like isFirst, it takes a two-byte tag plus one value byte when
        // true.
        if (this.delItem) {
            output.writeBool(50, this.delItem);
        }
        // sort is a 64-bit varint. Negative values cost ten bytes, so large positive or small
        // non-negative keys are cheaper.
        if (this.sort != 0L) {
            output.writeInt64(51, this.sort);
        }
        if (!this.themeId.equals("")) {
            output.writeString(52, this.themeId);
        }
        if (!this.sourceId.equals("")) {
            output.writeString(53, this.sourceId);
        }
        // Highest field number in the message (54, tag 432), so it is always the last field
        // written when non-zero.
        if (this.channelId != 0L) {
            output.writeInt64(54, this.channelId);
        }
        // Lets MessageNano append whatever its own writeTo produces; it is called last so it
        // cannot disturb the field order above.
        super.writeTo(output);
    }

    /**
     * Returns the exact byte count writeTo will produce. Every branch must use the same test and
     * field number as its writeTo counterpart. A field added to one method but not the other makes
     * toByteArray allocate the wrong buffer size.
     */
    @Override
    protected final int computeSerializedSize() {
        // Starts from the base class's size so that anything super.writeTo emits is counted too.
        int size = super.computeSerializedSize();
        // computeStringSize adds tag bytes, length-prefix bytes and UTF-8 bytes. For example, type
        // "abc" on field 1 costs 1 + 1 + 3 = 5 bytes.
        if (!this.type.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.type);
        }
        if (!this.action.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.action);
        }
        if (this.time != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(3, this.time);
        }
        if (this.count != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(4, this.count);
        }
        // Repeated strings are sized in two parts: payloads with their length prefixes (NoTag),
        // then one tag per non-null element. Null elements add nothing, matching writeTo skipping
        // them.
        if (this.articleIds != null && this.articleIds.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.articleIds.length; i++) {
                String element = this.articleIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Tag 42 (field 5) fits in one byte. Example: {"ab", null, "xyz"} gives dataSize
            // (1+2)+(1+3) = 7 and dataCount 2, so size grows by 9.
            size += 1 * dataCount;
        }
        if (!this.articleId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(6, this.articleId);
        }
        // computeMessageSize covers the tag, the length varint and the nested article's own size,
        // which it obtains by asking the article to size itself.
        if (this.reqArticle != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(7, this.reqArticle);
        }
        if (!this.userId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(9, this.userId);
        }
        if (this.offset != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(10, this.offset);
        }
        if (!this.speakerId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(11, this.speakerId);
        }
        if (!this.url.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(14, this.url);
        }
        // Field 15's tag is 120, still one byte. The next field is the first with a two-byte tag,
        // which computeInt32Size accounts for on its own.
        if (this.categoryId != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(15, this.categoryId);
        }
        if (this.goodsId != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(16, this.goodsId);
        }
        if (!this.source.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(17, this.source);
        }
        if (!this.orderId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(18, this.orderId);
        }
        if (this.priceId != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(19, this.priceId);
        }
        if (!this.userName.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(20, this.userName);
        }
        if (this.status != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(21, this.status);
        }
        if (!this.keyword.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(22, this.keyword);
        }
        if (!this.content.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(23, this.content);
        }
        if (!this.subId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(24, this.subId);
        }
        // Each template adds its tag, length prefix and body size; null entries add nothing.
        if (this.templates != null && this.templates.length > 0) {
            for (int i = 0; i < this.templates.length; i++) {
                ImageTemplate element = this.templates[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(25, element);
                }
            }
        }
        if (!this.subName.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(26, this.subName);
        }
        if (!this.subCategoryId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(27, this.subCategoryId);
        }
        // subIds uses the same split sizing as articleIds, with the per-element tag cost changed
        // to match field 28.
        if (this.subIds != null && this.subIds.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.subIds.length; i++) {
                String element = this.subIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Tag 226 needs two varint bytes, hence 2 per element. For example, {"x", "yz"} adds
            // (1+1)+(1+2) = 5 payload bytes plus 4 tag bytes, 9 in total.
            size += 2 * dataCount;
        }
        if (!this.columnId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(29, this.columnId);
        }
        if (!this.folderSid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(30, this.folderSid);
        }
        // Field 31 (tag 250) also needs two tag bytes per element, applied below.
        if (this.folderItemSids != null && this.folderItemSids.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.folderItemSids.length; i++) {
                String element = this.folderItemSids[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 2 * dataCount;
        }
        // The repeated message fields from 32 to 40 are sized element by element. Each call
        // includes that element's own tag, so no separate tag count is needed.
        if (this.reqFolders != null && this.reqFolders.length > 0) {
            for (int i = 0; i < this.reqFolders.length; i++) {
                Folder element = this.reqFolders[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(32, element);
                }
            }
        }
        if (this.reqFolderItems != null && this.reqFolderItems.length > 0) {
            for (int i = 0; i < this.reqFolderItems.length; i++) {
                ItemEntry element = this.reqFolderItems[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(33, element);
                }
            }
        }
        if (this.userActions != null && this.userActions.length > 0) {
            for (int i = 0; i < this.userActions.length; i++) {
                ActionEntries element = this.userActions[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(34, element);
                }
            }
        }
        if (!this.dayListenId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(35, this.dayListenId);
        }
        if (this.reqBook != null && this.reqBook.length > 0) {
            for (int i = 0; i < this.reqBook.length; i++) {
                BookInfo element = this.reqBook[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(36, element);
                }
            }
        }
        // Placed between the book and listen-item loops to keep the same field order as writeTo,
        // although the order does not affect the total.
        if (!this.bookId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(37, this.bookId);
        }
        if (this.reqListenItems != null && this.reqListenItems.length > 0) {
            for (int i = 0; i < this.reqListenItems.length; i++) {
                SortedItem element = this.reqListenItems[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(38, element);
                }
            }
        }
        if (this.reqListenCategorys != null && this.reqListenCategorys.length > 0) {
            for (int i = 0; i < this.reqListenCategorys.length; i++) {
                Category element = this.reqListenCategorys[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(39, element);
                }
            }
        }
        if (this.reqListenRelations != null && this.reqListenRelations.length > 0) {
            for (int i = 0; i < this.reqListenRelations.length; i++) {
                CategoryItem element = this.reqListenRelations[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(40, element);
                }
            }
        }
        if (!this.traceId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(41, this.traceId);
        }
        if (this.index != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(42, this.index);
        }
        // Tag 344 needs two bytes and the value one, so a true isFirst adds 3 bytes.
        if (this.isFirst) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(43, this.isFirst);
        }
        // Field 44 (tag 354) is sized like the other repeated strings, with two tag bytes per
        // non-null element.
        if (this.shareIds != null && this.shareIds.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.shareIds.length; i++) {
                String element = this.shareIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 2 * dataCount;
        }
        if (!this.activityId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(45, this.activityId);
        }
        if (!this.taskId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(46, this.taskId);
        }
        if (!this.isid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(47, this.isid);
        }
        if (!this.entryPage.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(48, this.entryPage);
        }
        if (!this.schannel.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(49, this.schannel);
        }
        // A true delItem also adds 3 bytes: two for tag 400 and one for the value.
        if (this.delItem) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(50, this.delItem);
        }
        if (this.sort != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(51, this.sort);
        }
        if (!this.themeId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(52, this.themeId);
        }
        if (!this.sourceId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(53, this.sourceId);
        }
        // A non-zero channelId adds two bytes for tag 432 plus one to ten varint bytes for the
        // value.
        if (this.channelId != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(54, this.channelId);
        }
        // MessageNano.getSerializedSize stores this value in cachedSize; this method itself does
        // not cache.
        return size;
    }

    /**
     * Reads tag-value pairs until the input or the current nested-message limit runs out. Each
     * case value is field number times 8 plus wire type (0 = varint, 2 = length-delimited). It
     * merges rather than resets: scalars take the last value seen, reqArticle merges into the
     * existing instance, and repeated fields append to whatever the arrays already hold.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input or at the end of an enclosing length limit
            // set by readMessage.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 is never a valid field tag, so it means there is nothing left to read.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped according to their wire type and then discarded. If
                    // skipping reports false, parsing stops early and returns what has been read
                    // so far.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 10 = 1*8+2: field 1 (type) as a length-delimited string.
                case 10: {
                    this.type = input.readString();
                    break;
                }
                case 18: {
                    this.action = input.readString();
                    break;
                }
                // 24 = 3*8+0: field 3 (time) as a varint.
                case 24: {
                    this.time = input.readInt64();
                    break;
                }
                case 32: {
                    this.count = input.readInt32();
                    break;
                }
                case 42: {
                    // Counts this occurrence plus any immediately following entries with the same
                    // tag, then rewinds the input, so the array can be grown once. Entries of the
                    // same field separated by other tags are handled in separate passes, each
                    // appending.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 42);
                    // A null array counts as empty, so merging into a message whose array was set
                    // to null still works.
                    int i = this.articleIds == null ? 0 : this.articleIds.length;
                    // Example: two existing ids and three consecutive tag-42 entries give a
                    // five-slot array; slots 0 and 1 are copied over and slots 2 to 4 are read
                    // below.
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.articleIds, 0, newArray, 0, i);
                    }
                    // Each pass reads one string and then consumes the next tag, known to be 42
                    // from the count. The final entry is read after the loop so that the outer
                    // readTag sees the next, different tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.articleIds = newArray;
                    break;
                }
                case 50: {
                    this.articleId = input.readString();
                    break;
                }
                // 58 = 7*8+2. An existing reqArticle is reused, so incoming article fields merge
                // over ones already set instead of replacing the whole object.
                case 58: {
                    if (this.reqArticle == null) {
                        this.reqArticle = new Article();
                    }
                    // readMessage reads the length prefix, limits parsing to that many bytes, runs
                    // the article's own mergeFrom, then restores the outer limit.
                    input.readMessage(this.reqArticle);
                    break;
                }
                case 74: {
                    this.userId = input.readString();
                    break;
                }
                case 80: {
                    this.offset = input.readInt32();
                    break;
                }
                case 90: {
                    this.speakerId = input.readString();
                    break;
                }
                case 114: {
                    this.url = input.readString();
                    break;
                }
                // 120 = 15*8+0, the last single-byte tag in this message.
                case 120: {
                    this.categoryId = input.readInt32();
                    break;
                }
                // 128 = 16*8+0, read as a two-byte varint tag; readTag returns the decoded number,
                // so the switch sees 128.
                case 128: {
                    this.goodsId = input.readInt32();
                    break;
                }
                case 138: {
                    this.source = input.readString();
                    break;
                }
                case 146: {
                    this.orderId = input.readString();
                    break;
                }
                case 152: {
                    this.priceId = input.readInt32();
                    break;
                }
                case 162: {
                    this.userName = input.readString();
                    break;
                }
                case 168: {
                    this.status = input.readInt32();
                    break;
                }
                case 178: {
                    this.keyword = input.readString();
                    break;
                }
                case 186: {
                    this.content = input.readString();
                    break;
                }
                case 194: {
                    this.subId = input.readString();
                    break;
                }
                case 202: {
                    // Templates are appended the same way as strings, but each slot gets a fresh
                    // ImageTemplate before readMessage fills it, so existing templates are never
                    // merged into.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 202);
                    int i = this.templates == null ? 0 : this.templates.length;
                    ImageTemplate[] newArray = new ImageTemplate[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.templates, 0, newArray, 0, i);
                    }
                    // All but the last template read a message and then the following repeated
                    // tag, mirroring the articleIds loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ImageTemplate();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ImageTemplate();
                    input.readMessage(newArray[i]);
                    this.templates = newArray;
                    break;
                }
                case 210: {
                    this.subName = input.readString();
                    break;
                }
                case 218: {
                    this.subCategoryId = input.readString();
                    break;
                }
                case 226: {
                    // 226 = 28*8+2. subIds grows by appending, the same way as articleIds.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 226);
                    int i = this.subIds == null ? 0 : this.subIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.subIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.subIds = newArray;
                    break;
                }
                case 234: {
                    this.columnId = input.readString();
                    break;
                }
                case 242: {
                    this.folderSid = input.readString();
                    break;
                }
                case 250: {
                    // 250 = 31*8+2 for folderItemSids; earlier entries are kept and new ones
                    // follow them.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 250);
                    int i = this.folderItemSids == null ? 0 : this.folderItemSids.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.folderItemSids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.folderItemSids = newArray;
                    break;
                }
                case 258: {
                    // 258 = 32*8+2. Each folder is parsed into a new instance and added after any
                    // folders already present.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 258);
                    int i = this.reqFolders == null ? 0 : this.reqFolders.length;
                    Folder[] newArray = new Folder[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.reqFolders, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Folder();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Folder();
                    input.readMessage(newArray[i]);
                    this.reqFolders = newArray;
                    break;
                }
                case 266: {
                    // 266 = 33*8+2 for reqFolderItems, appended like the other repeated messages.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 266);
                    int i = this.reqFolderItems == null ? 0 : this.reqFolderItems.length;
                    ItemEntry[] newArray = new ItemEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.reqFolderItems, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ItemEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ItemEntry();
                    input.readMessage(newArray[i]);
                    this.reqFolderItems = newArray;
                    break;
                }
                case 274: {
                    // 274 = 34*8+2 for userActions.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 274);
                    int i = this.userActions == null ? 0 : this.userActions.length;
                    ActionEntries[] newArray = new ActionEntries[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userActions, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ActionEntries();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ActionEntries();
                    input.readMessage(newArray[i]);
                    this.userActions = newArray;
                    break;
                }
                case 282: {
                    this.dayListenId = input.readString();
                    break;
                }
                case 290: {
                    // 290 = 36*8+2. Books are appended; parsing the same bytes twice into one
                    // instance doubles the list.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 290);
                    int i = this.reqBook == null ? 0 : this.reqBook.length;
                    BookInfo[] newArray = new BookInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.reqBook, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BookInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new BookInfo();
                    input.readMessage(newArray[i]);
                    this.reqBook = newArray;
                    break;
                }
                case 298: {
                    this.bookId = input.readString();
                    break;
                }
                case 306: {
                    // 306, 314 and 322 are fields 38, 39 and 40 with wire type 2, each appending
                    // fresh nested messages.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 306);
                    int i = this.reqListenItems == null ? 0 : this.reqListenItems.length;
                    SortedItem[] newArray = new SortedItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.reqListenItems, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SortedItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new SortedItem();
                    input.readMessage(newArray[i]);
                    this.reqListenItems = newArray;
                    break;
                }
                case 314: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 314);
                    int i = this.reqListenCategorys == null ? 0 : this.reqListenCategorys.length;
                    Category[] newArray = new Category[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.reqListenCategorys, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Category();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Category();
                    input.readMessage(newArray[i]);
                    this.reqListenCategorys = newArray;
                    break;
                }
                case 322: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 322);
                    int i = this.reqListenRelations == null ? 0 : this.reqListenRelations.length;
                    CategoryItem[] newArray = new CategoryItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.reqListenRelations, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CategoryItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new CategoryItem();
                    input.readMessage(newArray[i]);
                    this.reqListenRelations = newArray;
                    break;
                }
                case 330: {
                    this.traceId = input.readString();
                    break;
                }
                case 336: {
                    this.index = input.readInt32();
                    break;
                }
                case 344: {
                    // 344 = 43*8+0. readBool treats any non-zero varint as true.
                    this.isFirst = input.readBool();
                    break;
                }
                case 354: {
                    // 354 = 44*8+2 for shareIds, appended like the other repeated strings.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 354);
                    int i = this.shareIds == null ? 0 : this.shareIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.shareIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.shareIds = newArray;
                    break;
                }
                case 362: {
                    this.activityId = input.readString();
                    break;
                }
                case 370: {
                    this.taskId = input.readString();
                    break;
                }
                case 378: {
                    this.isid = input.readString();
                    break;
                }
                case 386: {
                    this.entryPage = input.readString();
                    break;
                }
                case 394: {
                    this.schannel = input.readString();
                    break;
                }
                case 400: {
                    // 400 = 50*8+0, the delItem flag.
                    this.delItem = input.readBool();
                    break;
                }
                case 408: {
                    // 408 = 51*8+0, read as a signed 64-bit varint.
                    this.sort = input.readInt64();
                    break;
                }
                case 418: {
                    this.themeId = input.readString();
                    break;
                }
                case 426: {
                    this.sourceId = input.readString();
                    break;
                }
                case 432: {
                    // 432 = 54*8+0 for channelId.
                    this.channelId = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Decodes a complete byte array into a new request. Malformed input, or input that ends on a
     * tag other than 0, raises InvalidProtocolBufferNanoException.
     */
    public static UserBehaviorRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // MessageNano.mergeFrom wraps the bytes in a CodedInputByteBufferNano, runs this class's
        // mergeFrom and checks that parsing ended cleanly; a fresh instance means nothing is
        // appended to earlier data.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new UserBehaviorRequest(), data);
    }

}
