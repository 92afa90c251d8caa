/*
 * Second step of the all-books request: JudgeUidRequestHelper calls onSuccess or onFailure on this
 * listener, and only success sends the network request. That request carries the offset and a
 * fixed page size as a protobuf POST, and its response goes through AllBookResponseParser to the
 * stored callback. A failed check instead reports error code 300004 with an empty message and -1.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.net.chain.RequestChain;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.protocol.BookSection;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

final class GetAllBookRequestCallback
		implements UidJudgeListener {

	final int offset;
	final int count;
	final Callback<PagedResult<ContentItem>> callback;
	final GetAllBookRequestHelper owner;

	GetAllBookRequestCallback(GetAllBookRequestHelper owner, int offset,
			Callback<PagedResult<ContentItem>> callback) {
		this.owner = owner;
		this.offset = offset;
		// Fixed at 20 whatever the caller wants; it matches the count GetAllBookRequestHelper
		// logs.
		this.count = 20;
		this.callback = callback;
	}

	private void sendActionRequest(int offset, int count,
			Callback<PagedResult<ContentItem>> callback) {
		Logger.debug("GetAllBookRequestHelper", "sendActionRequest() | uid success");
		UserBehaviorRequest request = new UserBehaviorRequest();
		request.offset = offset;
		request.count = count;
		PbRequestConfig config = new PbRequestConfig();
		// The response class given to create must be BookSection, the type AllBookResponseParser
		// casts to.
		RequestChain.create(BookSection.class, config).cmd("9004").version("1.0").usePost().useProtobuf()
				.tag("Business_ProtobufRequest").listener(new AllBookResponseParser(callback))
				.url("http://api.audiobook.example/book").body(request)
				.requestParams(RequestBuilder.newInstance().buildPbRequest(config)).startRequest();
	}

	private void uidError() {
		Logger.debug("GetAllBookRequestHelper", "uidError() | uid error");
		CallbackUtils.notifyError(callback, "300004",
				"", -1L);
	}

	@Override
	public final void onSuccess() {
		sendActionRequest(offset, count, callback);
	}

	@Override
	public final void onFailure() {
		uidError();
	}

}
