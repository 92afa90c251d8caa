/*
 * Entry point for fetching recommended books. It logs the fixed count and passes a
 * GetRecommendBookRequestCallback to JudgeUidRequestHelper, which decides whether the request goes
 * out.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

/**
 * 获取书籍推荐列表（PB协议）
 */
public final class GetRecommendBookRequestHelper {

	public final void sendRequest(Callback<PagedResult<ContentItem>> callback) {
		int count = 3;
		Logger.debug("GetRecommendBookRequestHelper", "sendRequest() count = "
				+ count);
		JudgeUidRequestHelper.judge(new GetRecommendBookRequestCallback(this,
				callback));
	}

}
