/*
 * Builds one AnonyLoginImpl from the Context given to the first create call and returns that same
 * object to every later caller, whose Context is ignored; synchronized keeps two threads from both
 * constructing it.
 */
package com.iflytek.anonylogin;

import android.content.Context;

/** 匿名登陆实例工厂
 * @Package com.iflytek.sdk.anonylogin
 * @ClassName: AnonyLoginFactory
 */
public final class AnonyLoginFactory {
	private static AnonyLogin instance;

	private AnonyLoginFactory() {
	}

	/**
	 * All callers share one instance, so a login requested while another is running joins it
	 * instead of sending a second request.
	 */
	public static synchronized AnonyLogin create(Context context) {
		if (instance == null) {
			instance = new AnonyLoginImpl(context);
		}
		return instance;
	}
}
