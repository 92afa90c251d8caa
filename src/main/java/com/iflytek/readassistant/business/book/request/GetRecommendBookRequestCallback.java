/*
 * Second step of the recommended-books request: JudgeUidRequestHelper calls back here, and on
 * success a protobuf POST asking for a fixed number of entries is sent.
 * RecommendBookResponseParser turns the PageListMessage response into a page for the stored
 * callback. On failure the callback gets error code 300004 with an empty message and -1, and
 * nothing is sent. Unlike the other book requests, only a count goes into the request body.
 */
package com.iflytek.readassistant.business.book.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.net.chain.RequestChain;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.protocol.PageListMessage;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PagedResult;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

final class GetRecommendBookRequestCallback implements UidJudgeListener {

	final int count;
	final Callback<PagedResult<ContentItem>> callback;
	final GetRecommendBookRequestHelper owner;

	GetRecommendBookRequestCallback(GetRecommendBookRequestHelper owner,
			Callback<PagedResult<ContentItem>> callback) {
		this.owner = owner;
		// Fixed at 3, the same value GetRecommendBookRequestHelper logs.
		this.count = 3;
		this.callback = callback;
	}

	private void sendActionRequest(int count,
			Callback<PagedResult<ContentItem>> callback) {
		Logger.debug("GetRecommendBookRequestHelper",
				"sendActionRequest() | uid success");
		UserBehaviorRequest request = new UserBehaviorRequest();
		request.count = count;
		PbRequestConfig config = new PbRequestConfig();
		// The response class must be PageListMessage, the type RecommendBookResponseParser casts
		// to.
		RequestChain.create(PageListMessage.class, config).cmd("9003").version("1.0").usePost().useProtobuf()
				.tag("Business_ProtobufRequest").listener(new RecommendBookResponseParser(callback))
				.url("http://api.audiobook.example/book").body(request)
				.requestParams(RequestBuilder.newInstance().buildPbRequest(config)).startRequest();
	}

	private void uidError() {
		Logger.debug("GetRecommendBookRequestHelper", "uidError() | uid error");
		CallbackUtils.notifyError(callback, "300004",
				"", -1L);
	}

	@Override
	public final void onSuccess() {
		sendActionRequest(count, callback);
	}

	@Override
	public final void onFailure() {
		uidError();
	}

}
