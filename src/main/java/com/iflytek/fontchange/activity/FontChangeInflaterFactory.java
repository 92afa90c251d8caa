/*
 * Hooks into LayoutInflater so that views the handler accepts are created here. The class is built
 * with createView, and a TextView result is passed to handler.apply to record its base size.
 * Returning null from onCreateView leaves creation to the inflater, both for rejected tags and
 * after any failure.
 */
package com.iflytek.fontchange.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.fontchange.FontChangeHandler;
import com.iflytek.fontchange.ViewProvider;
import com.iflytek.fontchange.log.FontLog;

/**
 * <p>
 * 布局加载工厂：创建字体替换器接受的 View，并交给它记录字体大小；其余 View 交由 LayoutInflater 自行创建。
 */
final class FontChangeInflaterFactory implements LayoutInflater.Factory {
	private static final String[] CLASS_PREFIXES = {"android.widget.", "android.view."};

	private final FontChangeHandler handler;

	private ViewProvider viewProvider;

	FontChangeInflaterFactory(FontChangeHandler handler) {
		this.handler = handler;
	}

	final void setViewProvider(ViewProvider viewProvider) {
		this.viewProvider = viewProvider;
	}

	@Override
	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		if (!handler.accepts(attrs)) {
			return null;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// A bare tag such as TextView is tried under android.widget. and then android.view.; a
		// name containing a dot is a full class name, used as it is with a null prefix.
		String[] prefixes = name.indexOf('.') < 0 ? CLASS_PREFIXES : new String[]{null};
		for (String prefix : prefixes) {
			try {
				View view = inflater.createView(name, prefix, attrs);
				if (view instanceof TextView) {
					handler.apply((TextView) view, context, attrs);
				}
				return view;
			} catch (ClassNotFoundException e) {
				// 尝试下一个包名前缀
			} catch (Exception e) {
				// Any other failure is logged and null is returned, so the inflater creates the
				// view itself without a recorded base size.
				FontLog.debug("FontChangeInflaterFactory", "onCreateView() error, name = " + name, e);
				return null;
			}
		}
		// Reached when no prefix yields a class.
		return null;
	}
}
