/*
 * LinearLayout that measures normally and then clamps its measured width and height to optional
 * maxima read from XML or set in code.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

/**
 * 可限制大小的 LinearLayout
 * 
 */
public class RangeLinearLayout extends LinearLayout {
	
	private int maxHeight;
	private int maxWidth;

	public RangeLinearLayout(Context context) {
		this(context, null);
	}

	public RangeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeLinearLayout);
		// A missing attribute yields Integer.MAX_VALUE, which leaves that side unbounded.
		maxHeight = (int) typedArray.getDimension(0, Integer.MAX_VALUE);
		maxWidth = (int) typedArray.getDimension(1, Integer.MAX_VALUE);
		typedArray.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		
		// Clamping runs after super.onMeasure: a measured height of 800 with maxHeight 500 reports
		// 500, while the children keep their full measured sizes.
		if (height > maxHeight) {
			height = maxHeight;
		}
		
		if (width > maxWidth) {
			width = maxWidth;
		}
		
		setMeasuredDimension(width, height);
	}

	public final void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

}
