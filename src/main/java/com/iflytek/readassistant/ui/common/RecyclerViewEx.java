/*
 * RecyclerView that feeds each touch event and each vertical scroll offset into a FlingDetector.
 * On the detector's fling callbacks, it posts hide or show broadcast-bar events on the SCROLL bus,
 * tagged with the host activity's class name. Unlike ListViewEx, it has no switch for scroll
 * forwarding, and a non-Activity context posts nothing without logging.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;

/**
 * 扩展的RecyclerView，处理一些通用的事件，如事件总线等
 */
public class RecyclerViewEx extends RecyclerView implements FlingListener {

    /**
     * 处理Fling事件的辅助类
     */
    private FlingDetector flingHelper;

    public RecyclerViewEx(Context context) {
        this(context, null);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        flingHelper = new FlingDetector(context);
        flingHelper.setListener(this);
    }

    /**
     * Recorded before super dispatches, so the detector also sees touches that child views
     * consume.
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
        int scrollOffset = computeVerticalScrollOffset();
        // Always forwarded; computeVerticalScrollOffset is the layout manager's estimate.
        flingHelper.onScrollOffsetChanged(scrollOffset);
    }

    @Override
    public final void onFlingDown() {
        // Fling down hides the bar; the class name lets receivers tell which screen scrolled.
        if (getContext() instanceof Activity) {
            String componentName = ((Activity) this.getContext()).getComponentName().getClassName();
            EventBusRegistry.getEventBus(EventChannel.SCROLL).post(new HideBroadcastBarEvent(componentName));
        }
    }

    @Override
    public final void onFlingUp() {
        // Fling up shows the bar again for the same screen.
        if (getContext() instanceof Activity) {
            String componentName = ((Activity) this.getContext()).getComponentName().getClassName();
            EventBusRegistry.getEventBus(EventChannel.SCROLL).post(new ShowBroadcastBarEvent(componentName));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 复位fling事件处理相关的变量
        flingHelper.reset();
    }
}
