/*
 * Thin wrapper over the platform ClipboardManager taken from the application context: every read
 * goes to the platform, and listener add and remove pass straight through, so remove needs the
 * same listener object that was added. getInstance and the package-level service helper are shared
 * with this package's ClipboardManager subclass; getInstance returns null when the service is
 * missing.
 */
package com.iflytek.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统剪贴板的读取与变化监听；取不到系统剪贴板服务时 getInstance 返回 null
 */
public class ClipboardHelper {

	private final ClipboardManager clipboard;

	protected ClipboardHelper(ClipboardManager clipboard) {
		this.clipboard = clipboard;
	}

	public static ClipboardHelper getInstance(Context context) {
		ClipboardManager cm = service(context);
		return cm == null ? null : new ClipboardHelper(cm);
	}

	static ClipboardManager service(Context context) {
		return (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public ClipData getPrimaryClip() {
		return clipboard.getPrimaryClip();
	}

	/**
	 * 剪贴板第一项的文本，没有时为 null
	 */
	public CharSequence getText() {
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return null;
		}
		// getText itself can be null when the first item holds only a URI or an Intent.
		return clip.getItemAt(0).getText();
	}

	public void addListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		clipboard.addPrimaryClipChangedListener(listener);
	}

	public void removeListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		clipboard.removePrimaryClipChangedListener(listener);
	}
}
