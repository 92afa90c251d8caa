/*
 * Turns the protobuf ContentSummarySet response into an ArticleListResult for the wrapped
 * callback. It converts the summaries to content items and copies the enabled flag as hasMore.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ContentSummarySet;

/**
 * 请求返回的协议转换
 */
final class NewsResponseConverter extends PbResultHandler {
	
	public NewsResponseConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected final Object parseResult(Object response) {
		ContentSummarySet summarySet = (ContentSummarySet) response;
		ArticleListResult globalResult = new ArticleListResult();
		// The response's enabled field is what marks that more items can be loaded.
		globalResult.setHasMore(summarySet.enabled);

		globalResult.setItems(com.iflytek.readassistant.business.helper.ModelConverter.toContentItemList(summarySet.summaries));
		return globalResult;
	}
}
