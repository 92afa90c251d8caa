/*
 * Keeps the one app-wide font scale and pushes changes to registered activity handlers.
 * changeFontScale checks the scale, stores it, dispatches a FontChangeVisitor over the handler
 * list and then calls back. applyFont walks a view tree and resizes each TextView that carries a
 * base size tag, using the stored scale.
 */
package com.iflytek.fontchange.activity;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.fontchange.ActivityFontEventHandler;
import com.iflytek.fontchange.FontChangeCallback;
import com.iflytek.fontchange.FontChanger;
import com.iflytek.fontchange.log.FontLog;
import com.iflytek.fontchange.observer.ObserverList;
import com.iflytek.skin_loader_lib.R;

/**
 * <p>
 * <b>字体大小管理</b>
 * <ul>
 * <li>保存当前字体缩放比例</li>
 * <li>字体变化时通知所有已注册的页面</li>
 * <li>按原始字体大小 × 缩放比例刷新 View 树中标记过的 TextView</li>
 * </ul>
 */
public final class FontChangeManager implements FontChanger {
	/**
	 * volatile so the double-checked lock in getInstance never publishes a half-built object.
	 */
	private static volatile FontChangeManager instance;

	private final ObserverList<ActivityFontEventHandler> handlers = new ObserverList<>();

	/**
	 * volatile so getFontScale and applyFont on any thread see the latest stored scale; it starts
	 * at 1.0, the unscaled size.
	 */
	private volatile float fontScale = 1.0F;

	private FontChangeManager() {
	}

	public static FontChangeManager getInstance() {
		if (instance == null) {
			synchronized (FontChangeManager.class) {
				if (instance == null) {
					instance = new FontChangeManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Synchronized on the manager, the same lock the dispatch in changeFontScale holds, so the
	 * list never changes during a dispatch.
	 */
	final synchronized void register(ActivityFontEventHandler handler) {
		handlers.add(handler);
	}

	final synchronized void unregister(ActivityFontEventHandler handler) {
		handlers.remove(handler);
	}

	public final float getFontScale() {
		return fontScale;
	}

	/**
	 * A scale that is not a positive number fails and changes nothing. Otherwise every registered
	 * handler hears of it before the callback does.
	 */
	@Override
	public final void changeFontScale(float scale, FontChangeCallback callback) {
		FontLog.debug("FontChangeManager", "changeFontScale() scale = " + scale);
		// !(scale > 0) also rejects NaN, which fails every comparison; for zero, negative or
		// infinite values fontScale keeps its old value. callback is called without a null check,
		// so it must not be null.
		if (!(scale > 0) || Float.isInfinite(scale)) {
			callback.onFontScaleFailed();
			return;
		}
		// Stored before the dispatch, so handlers that read getFontScale already get the new
		// value.
		fontScale = scale;
		synchronized (this) {
			handlers.dispatch(new FontChangeVisitor(this));
		}
		// Runs on the caller's thread after the dispatch has returned.
		callback.onFontScaleChanged(scale);
	}

	/**
	 * 刷新 View 及其子 View 的字体；只处理由 FontChangeHandler 记录过原始大小的 TextView
	 */
	public final void applyFont(View view) {
		if (view == null) {
			return;
		}
		if (view instanceof TextView) {
			Object baseSize = view.getTag(R.id.tag_font_attr);
			// Only views tagged with a Float base are resized; for example, a base of 30 px at
			// scale 1.5 becomes 45 px, and untagged text views keep their size.
			if (baseSize instanceof Float) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) baseSize * fontScale);
			}
		}
		// Recursion reaches nested groups at any depth.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyFont(group.getChildAt(i));
			}
		}
	}
}
