package com.iflytek.common.sdk;

import android.content.Context;

import com.iflytek.library.core.util.env.AppEnvironment;

/**
 * 公共库入口：交给公共库应用 Context
 */
public final class CommonSdk {

	private CommonSdk() {
	}

	public static void init(Context context) {
		AppEnvironment.init(context);
	}
}
