/*
 * Skin-manager listener that ends a switch started by NightModeManager. Both callbacks clear the
 * manager's switching flag, post a notifier task to EventBus2 and post a SkinStatusEvent on the
 * SKIN channel. onSkinChanged also saves the skin identifier under the key NightModeManager reads
 * at startup, then posts ApplyDayModeTask and status "000000". onSkinLoading posts
 * ApplyNightModeTask and status "999999".
 */
package com.iflytek.readassistant.ui.skin;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.skin.manager.SkinChangeListener;

final class NightModeCallback implements SkinChangeListener {

    final NightModeManager manager;

    public NightModeCallback(NightModeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSkinChanged(String skinIdentifier) {
        // The flag is cleared first, so it is already false by the time the task and event are
        // posted.
        this.manager.switching = false;
        // 持久化
        SettingsStore.getInstance("FLYSETTING").setString(
                "com.iflytek.readassistant.lazyreader.CUSTOM_SKIN_IDENTIFIER", skinIdentifier);
        EventBus2.getInstance().post(new ApplyDayModeTask(this));
        SkinStatusEvent event = new SkinStatusEvent("000000");
        EventBusRegistry.getEventBus(EventChannel.SKIN)
                .post(event);
    }

    @Override
    public final void onSkinLoading() {
        this.manager.switching = false;
        EventBus2.getInstance().post(new ApplyNightModeTask(this));
        SkinStatusEvent event = new SkinStatusEvent("999999");
        EventBusRegistry.getEventBus(EventChannel.SKIN)
                .post(event);
    }
}
