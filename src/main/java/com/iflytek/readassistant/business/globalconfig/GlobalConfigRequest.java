/*
 * Defines the configuration request: the command code sent through ProtobufRequest and the parsing
 * of reply bytes into an EntryListMessage.
 */
package com.iflytek.readassistant.business.globalconfig;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.EntryListMessage;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

/**
 * 获取全局配置信息请求
 */
public final class GlobalConfigRequest extends ProtobufRequest {
	public GlobalConfigRequest(Context context, UserBehaviorRequest requestParam, ResponseListener responseListener) {
		super(context, requestParam, "https://api.sample-host.example/cfg", responseListener);
	}

	@Override
	protected final String getCmd() {
		return "3005";
	}

	@Override
	protected final Object parseResponse(byte[] responseData) throws IOException {
		// GlobalConfigResponseHandler casts this parsed message in onSuccess; malformed bytes
		// raise IOException from parseFrom.
		return EntryListMessage.parseFrom(responseData);
	}
}
