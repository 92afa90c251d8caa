/*
 * Callback for a configuration request: it receives either the parsed entries or an error code
 * with the request id.
 */
package com.iflytek.readassistant.business.globalconfig;

import java.util.List;

public interface GlobalConfigListener {
	void onSuccess2(List<GlobalConfigInfo> globalConfigInfoList);
	void onError12(String errorCode, long requestId);
}
