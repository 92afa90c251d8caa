/*
 * Second step of the chapter-list request. Once JudgeUidRequestHelper reports success, it posts a
 * protobuf request naming the book, the source, a sort position and a page size. The ChapterList2
 * response goes through BookChapterResponseParser to the stored callback. If the check fails, the
 * callback gets error code 300004 with an empty message and -1, and nothing is sent. The fields
 * are copied at construction, so the later call uses exactly the values the helper validated.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.net.chain.RequestChain;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.protocol.ChapterList2;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.data.content.BookChapter;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

final class GetBookChapterRequestCallback
        implements UidJudgeListener {

    final String bookId;
    final String sourceId;
    /**
     * Passed unchanged into the request's sort field.
     */
    final long sort;
    final int count;
    final Callback<PagedResult<BookChapter>> callback;
    final GetBookChapterRequestHelper owner;

    GetBookChapterRequestCallback(GetBookChapterRequestHelper owner, String bookId,
                                  String sourceId, long sort,
                                  Callback<PagedResult<BookChapter>> callback) {
        this.owner = owner;
        this.bookId = bookId;
        this.sourceId = sourceId;
        this.sort = sort;
        // Fixed at 50. GetBookChapterRequestHelper logs the same value but does not pass it in.
        this.count = 50;
        this.callback = callback;
    }

    private void sendActionRequest(String bookId, String sourceId, long sort,
                                   int count,
                                   Callback<PagedResult<BookChapter>> callback) {
        Logger.debug("GetBookChapterRequestHelper", "sendActionRequest() | uid success");
        UserBehaviorRequest request = new UserBehaviorRequest();
        request.bookId = bookId;
        request.sourceId = sourceId;
        request.sort = sort;
        request.count = count;
        PbRequestConfig config = new PbRequestConfig();
        // The response class must be ChapterList2, the type BookChapterResponseParser casts to.
        RequestChain.create(ChapterList2.class, config).cmd("9005").version("1.0").usePost().useProtobuf()
                .tag("Business_ProtobufRequest").listener(new BookChapterResponseParser(callback))
                .url("http://api.audiobook.example/book").body(request)
                .requestParams(RequestBuilder.newInstance().buildPbRequest(config)).startRequest();
    }

    private void uidError() {
        Logger.debug("GetBookChapterRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyError(callback, "300004",
                "", -1L);
    }

    @Override
    public final void onSuccess() {
        sendActionRequest(bookId, sourceId, sort, count, callback);
    }

    @Override
    public final void onFailure() {
        uidError();
    }

}
