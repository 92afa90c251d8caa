/*
 * Turns a decoded ChapterList2 response into a page of BookChapter items with the server's hasMore
 * flag, for the PbResultHandler base to deliver.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterItem2;
import com.iflytek.readassistant.business.protocol.ChapterList2;
import com.iflytek.readassistant.business.data.content.BookChapter;
import com.iflytek.readassistant.business.data.content.PagedResult;

import java.util.ArrayList;
import java.util.List;

final class BookChapterResponseParser extends PbResultHandler {
	@Override
	protected final Object parseResult(Object obj) {
		ChapterList2 response = (ChapterList2) obj;
		PagedResult<BookChapter> rst = new PagedResult<>();
		ChapterItem2[] chapters = response.chapters;
		List<BookChapter> items = null;
		// A null chapter array leaves the page's item list null rather than empty. Chapters that
		// ModelConverter cannot convert are dropped, so the list can be shorter than the response.
		if (chapters != null) {
			items = new ArrayList<>();
			BookChapter bookChapter;
			for (ChapterItem2 chapter : chapters) {
				bookChapter = ModelConverter.toSourceInfo(chapter);
				if (bookChapter != null) {
					items.add(bookChapter);
				}
			}
		}
		rst.setItems(items);
		rst.setHasMore(response.hasMore);
		return rst;
	}

	BookChapterResponseParser( Callback callback) {
		super(callback);
	}
}
