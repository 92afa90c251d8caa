/*
 * Sends a page analysis request as a protobuf call to a fixed endpoint under command "4002", and
 * decodes the reply bytes into an ExtendedResponse for the given listener.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.ExtendedResponse;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

final class WebAnalysisRequest extends ProtobufRequest {
	public WebAnalysisRequest(Context context, UserBehaviorRequest request,
			ResponseListener<ExtendedResponse> listener) {
		super(context, request, "http://api.reader.example/kting/do", listener);
	}

	@Override
	protected final Object parseResponse(byte[] response) throws IOException {
		return ExtendedResponse.parseFrom(response);
	}
	
	@Override
	protected final String getCmd() {
		return "4002";
	}

}
