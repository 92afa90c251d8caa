/*
 * ListView that feeds each touch event and each vertical scroll offset into a FlingDetector. When
 * that detector calls back, it posts a hide or show broadcast-bar event on the SCROLL bus, tagged
 * with the host activity's class name. Scroll offset forwarding can be switched off with
 * disableScrollCallback, and reset returns the list to its top.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;

/**
 * 扩展的ListView，处理一些通用的事件，如事件总线等
 */
public class ListViewEx extends ListView implements FlingListener{
	/**
	 * 是否启用滚动高度/最终位置回调
	 */
	private boolean scrollCallbackEnabled = true;

	/**
	 * 处理Fling事件的辅助类
	 */
	private FlingDetector flingHelper;

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		flingHelper = new FlingDetector(context);
		flingHelper.setListener(this);
	}

	public ListViewEx(Context context) {
		this(context, null);
	}

	/**
	 * Recorded before super dispatches, so the detector sees every touch, including ones a child
	 * consumes.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 更新触碰坐标信息
		flingHelper.recordTouch(ev);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The offset is computed on every scroll but forwarded only while callbacks are enabled.
		int scrollOffset = computeVerticalScrollOffset();
		if (scrollCallbackEnabled) {
			flingHelper.onScrollOffsetChanged(scrollOffset);
		}
	}

	/**
	 * 禁用滚动高度/位置回调
	 */
	public final void disableScrollCallback() {
		// Nothing in this class turns the callback back on.
		this.scrollCallbackEnabled = false;
	}
	
	/**
	 * 获取List滚动高度
	 */
	public final int getScrollOffset() {
		return computeVerticalScrollOffset();
	}

	/**
	 * 复位列表：回到顶部，并复位fling事件处理相关的变量
	 */
	public final void reset() {
		// The detector is cleared before jumping to position 0.
		flingHelper.reset();
		setSelection(0);
	}

	@Override
	public final void onFlingDown() {
		// A context that is not an Activity, such as a wrapper, is logged and no event is posted.
		if (!(getContext() instanceof Activity)) {
			Logger.warn("ListViewEx", "onFlingDown() context not activity");
			return;
		}
		String componentName = ((Activity) getContext()).getComponentName().getClassName();
		EventBusRegistry.getEventBus(EventChannel.SCROLL).post(new HideBroadcastBarEvent(componentName));
	}

	@Override
	public final void onFlingUp() {
		if (!(getContext() instanceof Activity)) {
			Logger.warn("ListViewEx", "onFlingDown() context not activity");
			return;
		}
		String componentName = ((Activity) getContext()).getComponentName().getClassName();
		EventBusRegistry.getEventBus(EventChannel.SCROLL).post(new ShowBroadcastBarEvent(componentName));
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 复位fling事件处理相关的变量
		flingHelper.reset();
	}
}
