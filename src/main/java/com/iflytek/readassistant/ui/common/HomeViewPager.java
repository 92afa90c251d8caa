/*
 * ViewPager whose page swiping can be switched off at runtime; while it is off, the pager neither
 * handles nor intercepts touches, so child views receive them.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeViewPager extends ViewPager{
	// 允许滑动：是否允许HomeViewPager做页面切换
	private boolean swipeEnabled = true;
	
	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeViewPager(Context context) {
		super(context);
	}

	/**
	 * 设置是否允许HomeViewPager做页面切换，不允许则无法进行切换
	 */
	public final void setSwipeEnabled(boolean swipeEnabled) {
		// Takes effect from the next touch event; setCurrentItem still changes pages while swiping
		// is off.
		this.swipeEnabled = swipeEnabled;
	}

	// 不允许切换时不处理也不拦截事件，交由子View处理
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeEnabled ? super.onTouchEvent(ev): false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeEnabled ? super.onInterceptTouchEvent(ev) : false;
	}
}
