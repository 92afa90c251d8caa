/*
 * Entry point for fetching a book's chapter list. It rejects a null or empty bookId or sourceId
 * with error code 300006 and a message naming the field. Otherwise it hands the arguments to
 * JudgeUidRequestHelper inside a GetBookChapterRequestCallback.
 */
package com.iflytek.readassistant.business.book.request;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.content.BookChapter;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

/**
 * 获取书籍章节列表（PB协议）
 */
public final class GetBookChapterRequestHelper {

	public final void sendRequest(String bookId, String sourceId, long sort,
			Callback<PagedResult<BookChapter>> callback) {

		int count = 50;
		Logger.debug("GetBookChapterRequestHelper", "sendRequest() bookId = "
				+ bookId + ", sourceId = " + sourceId + ", sort = " + sort
				+ ", count = " + count);
		// The bookId check runs first, so when both values are empty only the bookId error is
		// reported.
		if (TextUtils.isEmpty(bookId)) {
			CallbackUtils.notifyError(callback,
					"300006",
					"bookId is empty", -1L);
			return;
		}
		if (TextUtils.isEmpty(sourceId)) {
			CallbackUtils.notifyError(callback,
					"300006",
					"sourceId is empty", -1L);
			return;
		}

		JudgeUidRequestHelper.judge(new GetBookChapterRequestCallback(this,
				bookId, sourceId, sort, callback));
	}

}
