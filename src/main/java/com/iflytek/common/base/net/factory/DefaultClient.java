/*
 * Factory that builds a new RequestClient on every call, passing the type straight to its
 * constructor.
 */
package com.iflytek.common.base.net.factory;

import com.iflytek.common.base.net.client.RequestClient;

/**
 * 新建 RequestClient
 */
public final class DefaultClient {

	private DefaultClient() {
	}

	public static RequestClient create(int type) {
		return new RequestClient(type);
	}
}
