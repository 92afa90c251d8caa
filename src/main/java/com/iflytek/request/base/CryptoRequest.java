/*
 * Adds a network check and optional body encryption to the request chain. checkBeforeRequest fails
 * with "801702" when no network is available; otherwise it stamps the encryptor with startTime and
 * passes. encodeBody encrypts the outgoing bytes, and preprocessResponse decrypts the response
 * before it is decoded. Both happen only when encryption is enabled and an encryptor is set.
 */
package com.iflytek.request.base;

import com.iflytek.request.encrypt.CommonRequestEncrypt;
import com.iflytek.request.encrypt.RequestEncrypt;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;

public abstract class CryptoRequest<Param, WrappedParam, Result>
		extends
		com.iflytek.request.base.WrappedRequest<Param, WrappedParam, Result> {
	private RequestEncrypt encryptor;
	private boolean encryptionEnabled;

	/**
	 * 设置是否启用数据加密 use setEncryptor with encryptEnabled is true
	 * 
	 * @param enabled
	 */
	public final void setEncryptEnabled(boolean enabled) {
		this.encryptionEnabled = enabled;
		if (enabled) {
			// An encryptor already given through setEncryptor is kept; only a missing one is
			// replaced by a CommonRequestEncrypt.
			if (encryptor == null) {
				encryptor = new CommonRequestEncrypt();
			}
		} else {
			encryptor = null;
		}
	}

	/**
	 * 设置数据加密回调接口
	 * 
	 * @param encryptor
	 */
	public final void setEncryptor(RequestEncrypt encryptor) {
		this.encryptionEnabled = (encryptor != null);
		this.encryptor = encryptor;
	}

	@Override
	final protected String checkBeforeRequest() {
		// 判断网络状态
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.debug(getLogTag(), "preHandleStartRequest()| network not " + "available");
			return "801702";
		}

		if (encryptor != null) {
			encryptor.setTimestamp(startTime);
		}

		return "000000";
	}

	@Override
	protected byte[] encodeBody(byte[] data) {
		if (encryptionEnabled && encryptor != null) {
			data = encryptor.encrypt(data);
		}
		return data;
	}

	@Override
	protected byte[] preprocessResponse(byte[] pathData) {
		if (encryptionEnabled && encryptor != null) {
			pathData = encryptor.decrypt2(pathData);
		}
		return pathData;
	}
}
