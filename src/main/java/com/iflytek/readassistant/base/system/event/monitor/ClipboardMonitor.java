/*
 * Monitor that registers one ClipboardListener with ClipboardHelper on start and removes it on
 * stop.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.Context;

import com.iflytek.common.clipboard.ClipboardHelper;
import com.iflytek.readassistant.base.system.event.SystemEventListener;

/**
 * <p>
 * 剪贴板事件监听器
 * </p>
 */
public final class ClipboardMonitor extends EventMonitor {

    private ClipboardHelper clipboardManager;
    private ClipboardListener clipboardListener;
    /**
     * Shared with ClipboardListener. Because it starts at 0, the first change is never throttled.
     */
    long lastChangeTime = 0L;
    public ClipboardMonitor(Context context, SystemEventListener listener) {
        super(context, listener);
        clipboardManager = ClipboardHelper.getInstance(context);
        // Created once, so onStop removes the same listener object that onStart added.
        clipboardListener = new ClipboardListener(this);
    }

    @Override
    protected final void onStart() {
        // With no helper, start still counts as successful but nothing is registered.
        if (null != clipboardManager) {
            clipboardManager.addListener(clipboardListener);
        }
    }

    @Override
    protected final void onStop() {
        if (null != clipboardManager) {
            clipboardManager.removeListener(clipboardListener);
        }
    }

    @Override
    protected final String getTag() {
        return "ClipboardMonitor";
    }
}
