/*
 * Starts app-wide managers when the home screen is created and asks the request and synthesis
 * monitors to flush whenever it pauses. It releases the time-record cache and the channel manager
 * on destroy. On resume it queues an idle handler that logs once the message queue goes idle. It
 * registers for no events.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.channel.impl.ChannelManagerHolder;
import com.iflytek.readassistant.biz.timerecord.TimeRecordCache;
import com.iflytek.readassistant.business.activity.CurrentActivityManager;
import com.iflytek.readassistant.business.monitor.RequestMonitor;
import com.iflytek.readassistant.business.monitor.SynthesizeMonitorHelper;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.userindex.manager.UserIndexDataManager;
import com.iflytek.readassistant.ui.main.WeakContextHolder;
import com.iflytek.readassistant.ui.main.document.addcount.AddDocumentCountManager;

final class HomeCommonHelper extends BaseHomeHelper {
    private RequestMonitor commonService;

    private SynthesizeMonitorHelper dataService;

    public HomeCommonHelper(WeakContextHolder host) {
        super(host);
        // Assigned after the base constructor has already called register(), which does not use
        // these fields.
        commonService = RequestMonitor.getInstance();
        dataService = SynthesizeMonitorHelper.getInstance();
    }

    @Override
    protected final void register() {
        // do nothing
    }

    @Override
    protected final void unregister() {
        // do nothing
    }

    @Override
    protected final void releaseResources() {
        // Reached from destroy after unregister; the channel manager released here is the one
        // started in init.
        TimeRecordCache.getInstance().clear();
        ChannelManagerHolder.getInstance().release();
    }

    @Override
    public final void init(Bundle state) {
        // Each manager comes from its singleton and is started in this order.
        SyncController.getInstance().init();
        CurrentActivityManager.getInstance().requestCurrentActivity();
        UserIndexDataManager.getInstance().requestUserIndexData();
        AddDocumentCountManager.getInstance().init();
        ChannelManagerHolder.getInstance().init();
    }

    @Override
    public final void onResume() {
        // Uses the looper of the calling thread; the handler runs once and is then dropped.
        Looper.myQueue().addIdleHandler(new IdleResumeHandler(this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // do nothing
    }

    @Override
    public final void onPause() {
        Logger.debug("HomeCommonHelper", "onHomePause");
        // Both monitors are asked to flush on every pause of Home.
        if (commonService != null) {
            commonService.requestFlush();
        }

        if (dataService != null) {
            dataService.requestFlush();
        }
    }

    @Override
    public final void onStop() {
        // do nothing
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // do nothing
        return false;
    }

}
