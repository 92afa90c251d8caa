/*
 * Clipboard change callback that drops changes coming too fast and dispatches the rest as
 * clipboard events. Its time window is kept on the monitor.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.ClipboardManager;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.EventSystemChanged;
import com.iflytek.readassistant.base.system.event.SystemEventType;

/**
 * 剪贴板监听事件
 */
final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    final ClipboardMonitor owner;

    ClipboardListener(ClipboardMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrimaryClipChanged() {
        long now = System.currentTimeMillis();
        // 忽略一秒内重复触发的回调
        if (now - owner.lastChangeTime < 1000L) {
            Logger.debug("ClipboardMonitor", "onPrimaryClipChanged time too frequent");
            owner.lastChangeTime = now;
            return;
        }
        Logger.debug("ClipboardMonitor", "onPrimaryClipChanged");
        owner.lastChangeTime = now;
        EventSystemChanged event = new EventSystemChanged(SystemEventType.clipboard);
        owner.dispatch(SystemEventType.clipboard, event);
    }
}
