/*
 * ScrollView that feeds each touch event and each vertical scroll offset into a FlingDetector. On
 * the detector's fling callbacks, it posts hide or show broadcast-bar events on the SCROLL bus,
 * tagged with the host activity's class name. A context that is not an Activity is logged and
 * posts nothing.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;

/**
 * 扩展的ScrollView，处理一些通用的事件，如事件总线等
 */
public class ScrollViewEx extends ScrollView implements FlingListener{

    /**
     * 处理Fling事件的辅助类
     */
    private FlingDetector flingHelper;

    public ScrollViewEx(Context context) {
        this(context, null);
    }

    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingHelper = new FlingDetector(context);
        flingHelper.setListener(this);
    }

    /**
     * Recorded before super dispatches, so the detector also sees touches that a child consumes.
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
        // The offset is the current scroll position, clamped at 0, and is forwarded on every
        // scroll.
        int scrollOffset = computeVerticalScrollOffset();
        flingHelper.onScrollOffsetChanged(scrollOffset);
    }

    @Override
    public final void onFlingDown() {
        // Exits early with a warning unless the view's context is an Activity.
        if (!(getContext() instanceof Activity)) {
            Logger.warn("ScrollViewEx", "onFlingDown() context not activity");
            return;
        }
        String componentName = ((Activity) getContext()).getComponentName().getClassName();
        // Fling down hides the bar; fling up, below, shows it.
        EventBusRegistry.getEventBus(EventChannel.SCROLL).post(new HideBroadcastBarEvent(componentName));
    }

    @Override
    public final void onFlingUp() {
        if (!(getContext() instanceof Activity)) {
            Logger.warn("ScrollViewEx", "onFlingDown() context not activity");
            return;
        }
        String componentName = ((Activity) getContext()).getComponentName().getClassName();
        EventBusRegistry.getEventBus(EventChannel.SCROLL).post(new ShowBroadcastBarEvent(componentName));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs after super, so a reattached view starts without the previous touch state.
        super.onDetachedFromWindow();
        // 复位fling事件处理相关的变量
        flingHelper.reset();
    }
}
