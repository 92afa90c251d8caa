/*
 * WebView that detects vertical flings and posts events to show or hide the broadcast bar. Every
 * touch goes to a FlingDetector before normal dispatch, and each scroll change hands it the
 * current vertical scroll offset. The detector calls back onFlingDown or onFlingUp, which post a
 * hide or a show event on channel v, tagged with the hosting activity's class name. The detector's
 * tracker is released on detach.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;

/**
 * 监听快速滑动并发送播报条显示/隐藏事件的WebView
 */
public class WebViewEx2 extends WebViewEx implements FlingListener {

    private FlingDetector flingDetector; // 检查画面是否被滑动起来了

    public WebViewEx2(Context context) {
        this(context, null);
    }

    public WebViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 添加快速滑动监听器
        flingDetector = new FlingDetector(context);
        flingDetector.setListener(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before dispatch so the detector already holds the down time and last action
        // when the resulting scroll change arrives; it reacts only while the last action is
        // ACTION_MOVE.
        flingDetector.recordTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    //监控屏幕的所有移动
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        //检查屏幕是否被滑动起来了
        int top = computeVerticalScrollOffset();
        flingDetector.onScrollOffsetChanged(top);
    }

    @Override
    public final void onFlingDown() {
        // Outside an Activity context no event is posted; only a log line is written.
        if (getContext() instanceof Activity) {
            EventBusRegistry.getEventBus(EventChannel.v).post(
                    new HideBroadcastBarEvent//隐藏广播条事件
                            (((Activity) getContext()).getComponentName().
                                    getClassName()));
        } else {
            Logger.info("WebViewEx2", "onFlingDown() context not activity");
        }
    }

    @Override
    public final void onFlingUp() {
        if (getContext() instanceof Activity) {
            EventBusRegistry.getEventBus(EventChannel.v).post(
                    new ShowBroadcastBarEvent
                            (((Activity) getContext()).getComponentName().
                                    getClassName()));
        } else {
            Logger.info("WebViewEx2", "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the velocity tracker; the detector obtains a new one on the next qualifying scroll
        // change.
        flingDetector.reset();
    }
}
