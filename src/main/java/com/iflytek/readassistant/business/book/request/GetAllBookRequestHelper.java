/*
 * Entry point for fetching one page of all books. It logs the request and hands a
 * GetAllBookRequestCallback to JudgeUidRequestHelper, which decides whether the request is sent.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

/**
 * 获取全部书籍列表（PB协议）
 */
public final class GetAllBookRequestHelper {

	public final void sendRequest(int offset,
			Callback<PagedResult<ContentItem>> callback) {
		// Only logged here; the page size actually sent is set in GetAllBookRequestCallback.
		int count = 20;
		Logger.debug("GetAllBookRequestHelper", "sendRequest() offset = " + offset
				+ ", count = " + count);
		JudgeUidRequestHelper.judge(new GetAllBookRequestCallback(this, offset,
                callback));
	}

}
