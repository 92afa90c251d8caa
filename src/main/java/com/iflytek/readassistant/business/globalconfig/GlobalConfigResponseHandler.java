/*
 * Turns the raw reply into GlobalConfigInfo objects, or into an error code, and passes the result
 * to a weakly held listener. Invalid replies are mapped to error codes and routed through onError.
 * If the listener has already been collected, the result is only logged.
 */
package com.iflytek.readassistant.business.globalconfig;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.protocol.EntryListMessage;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置信息返回值处理类
 */
final class GlobalConfigResponseHandler implements ResponseListener {
	private final WeakReferenceHelper<GlobalConfigListener> listenerRef;

	public GlobalConfigResponseHandler(GlobalConfigListener globalConfigListener) {
		this.listenerRef = new WeakReferenceHelper<GlobalConfigListener>(globalConfigListener);
	}

	@Override
	public final void onSuccess(long requestId, Object object) {
		EntryListMessage entryListMessage = (EntryListMessage) object;
		Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| requestId= " + requestId);
		if (entryListMessage == null) {
			onError(requestId, "-4");
			return;
		} else {
			if (null == entryListMessage.base) {
				onError(requestId, "-5");
				return;
			} else {
				String msgCode = entryListMessage.base.code;
				if (!"000000".equals(msgCode)) {
					onError(requestId, msgCode);
					return;
				}
				// A null or zero-length entries array ends here silently: neither onSuccess2 nor
				// onError is called.
				if (entryListMessage.entries != null && entryListMessage.entries.length > 0) {
					//不为空
					List<GlobalConfigInfo> globalConfigInfoList = new ArrayList<GlobalConfigInfo>();
					for (int i = 0; i < entryListMessage.entries.length; i ++) {
						GlobalConfigInfo globalConfigInfo = new GlobalConfigInfo();
						// Null keys or values are copied as they are; GlobalConfigResultHandler
						// skips such entries.
						String param = entryListMessage.entries[i].key;
						String value = entryListMessage.entries[i].value;
						Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| param = " + param + " , value = " + value);
						globalConfigInfo.setParam(param);
						globalConfigInfo.setValue(value);

						globalConfigInfoList.add(globalConfigInfo);
					}

					GlobalConfigListener globalConfigListener = listenerRef.get();
					if (globalConfigListener != null) {
						globalConfigListener.onSuccess2(globalConfigInfoList);
					} else {
						Logger.debug("GetGlobalConfigRequestHelper", "onResponse()| result listener is null");
					}
				}
			}
		}
	}

	/**
	 * Also reached from onSuccess, so onError12 receives either "-4" for a null message, "-5" for
	 * a missing base, or the server's own code when it is not "000000".
	 */
	@Override
	public final void onError(final long requestId, String errorCode) {
		Logger.debug("GetGlobalConfigRequestHelper", "onErrorResponse()| requestId= " + requestId + " errorCode= " + errorCode);
		GlobalConfigListener globalConfigListener = listenerRef.get();
		if (globalConfigListener != null) {
			globalConfigListener.onError12(errorCode, requestId);
		} else {
			Logger.debug("GetGlobalConfigRequestHelper", "onErrorResponse()| result listener is null");
		}
	}
}
