/*
 * Subclass sharing the platform class's simple name, so the platform type is written fully
 * qualified; getInstance mirrors ClipboardHelper's.
 */
package com.iflytek.common.clipboard;

import android.content.Context;

/**
 * ClipboardHelper 的另一个入口
 */
public final class ClipboardManager extends ClipboardHelper {

	private ClipboardManager(android.content.ClipboardManager clipboard) {
		super(clipboard);
	}

	public static ClipboardManager getInstance(Context context) {
		android.content.ClipboardManager cm = service(context);
		return cm == null ? null : new ClipboardManager(cm);
	}
}
