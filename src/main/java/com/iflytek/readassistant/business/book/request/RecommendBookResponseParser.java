/*
 * Turns a decoded PageListMessage response into a page of content items built from its entries,
 * for the PbResultHandler base to deliver to the callback. It sets no hasMore flag, so the page
 * keeps whatever value PagedResult starts with.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.PageListMessage;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PagedResult;

import java.util.List;

final class RecommendBookResponseParser extends PbResultHandler {
	@Override
	protected final Object parseResult(Object obj) {
		PageListMessage response = (PageListMessage) obj;
		PagedResult<ContentItem> rst = new PagedResult<>();
		List<ContentItem> items = ModelConverter.toArticleListArray(response.entries);
		rst.setItems(items);
		return rst;
	}

	RecommendBookResponseParser( Callback callback) {
		super(callback);
	}
}
