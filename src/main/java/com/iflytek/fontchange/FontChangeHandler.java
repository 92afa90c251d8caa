package com.iflytek.fontchange;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <p>
 * 字体替换器：在布局加载时处理需要跟随字体大小变化的 TextView。
 */
public interface FontChangeHandler {
	/**
	 * 该布局属性所对应的 View 是否需要跟随字体大小变化
	 */
	boolean accepts(AttributeSet attrs);

	/**
	 * 记录 View 的原始字体大小，并应用当前字体缩放比例
	 */
	void apply(TextView view, Context context, AttributeSet attrs);
}
