/*
 * Turns a decoded BookSection protobuf response into a page of content items plus the server's
 * hasMore flag. The PbResultHandler base then delivers that page to the callback given at
 * construction. The cast fails if the request was built for another response class.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.BookSection;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PagedResult;

import java.util.List;

final class AllBookResponseParser extends PbResultHandler {
	@Override
	protected final Object parseResult(Object obj) {
		BookSection response = (BookSection) obj;
		PagedResult<ContentItem> rst = new PagedResult<>();
		List<ContentItem> items = ModelConverter.toArticleListArray(response.sections);
		rst.setItems(items);
		rst.setHasMore(response.hasMore);
		return rst;
	}

	AllBookResponseParser( Callback callback) {
		super(callback);
	}
}
