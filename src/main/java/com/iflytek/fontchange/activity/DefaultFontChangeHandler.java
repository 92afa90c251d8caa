/*
 * Decides for each layout tag whether a TextView follows the app font scale, and records its
 * layout text size as the base for later rescaling. The base goes into a view tag that
 * FontChangeManager.applyFont reads.
 */
package com.iflytek.fontchange.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.iflytek.fontchange.FontChangeHandler;
import com.iflytek.skin_loader_lib.R;

/**
 * <p>
 * 默认字体替换器：布局中声明 enableFontChange="true" 的 TextView 跟随字体大小变化。
 */
final class DefaultFontChangeHandler implements FontChangeHandler {

	@Override
	public final boolean accepts(AttributeSet attrs) {
		if (attrs == null) {
			return false;
		}
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			// Matches on the attribute name only, in any namespace; a missing attribute or null
			// attrs means false.
			if ("enableFontChange".equals(attrs.getAttributeName(i))) {
				return attrs.getAttributeBooleanValue(i, false);
			}
		}
		return false;
	}

	/**
	 * The size from the layout is kept as the base, so scales never compound.
	 */
	@Override
	public final void apply(TextView view, Context context, AttributeSet attrs) {
		// getTextSize is in pixels, so both the stored base and the new size use COMPLEX_UNIT_PX;
		// for example, a base of 30 at scale 1.2 becomes 36.
		float baseSize = view.getTextSize();
		view.setTag(R.id.tag_font_attr, baseSize);
		float scale = FontChangeManager.getInstance().getFontScale();
		if (scale != 1.0F) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * scale);
		}
	}
}
