/*
 * Supplies extra HTTP headers from a HeaderSource, which NetworkRequest merges into its header map
 * before sending; gives null when no source is set.
 */
package com.iflytek.request.base;

import com.iflytek.common.lib.request.header.HeaderSource;

import java.util.Map;

public abstract class HeaderRequest<Param, WrappedParam, Result> extends
		CryptoRequest<Param, WrappedParam, Result> {
	private HeaderSource headerSource;

	@Override
	protected final Map<String, String> getHeaders() {
		return headerSource == null ? null : headerSource.getHeaders();
	}
}
