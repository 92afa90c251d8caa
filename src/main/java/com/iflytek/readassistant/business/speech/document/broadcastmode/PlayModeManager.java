/*
 * Lazily created singleton that holds the current play mode. The mode is loaded from the
 * FLYSETTING store at construction and is ORDER when nothing is saved. switchMode advances to the
 * next PlayMode constant, saves its name and posts BroadcastModeChangedEvent.
 */
package com.iflytek.readassistant.business.speech.document.broadcastmode;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

public class PlayModeManager {

    private static final String KEY_BROADCAST_MODE =
            "com.iflytek.readassistant.lazyreader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PlayModeManager instance;

    private PlayMode mode;

    private PlayModeManager() {
        String broadcastModeName = SettingsStore.getStore("FLYSETTING").getString(KEY_BROADCAST_MODE, null);
        if (broadcastModeName == null) {
            mode = PlayMode.ORDER;
        } else {
            // valueOf throws IllegalArgumentException if the saved name matches no constant.
            mode = PlayMode.valueOf(broadcastModeName);
        }
    }

    public static PlayModeManager getInstance() {
        if (instance == null) {
            synchronized (PlayModeManager.class) {
                if (instance == null) {
                    instance = new PlayModeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取播放模式
     */
    public final PlayMode getMode() {
        return mode;
    }

    /**
     * 切换播放模式
     */
    public final void switchMode() {
        int ordinal = mode.ordinal();
        PlayMode[] values = PlayMode.values();
        // Cycles in declaration order, ORDER to SINGE_RECYCLE to RANDOM and back. For example,
        // RANDOM has ordinal 2, and (2+1)%3 = 0 gives ORDER.
        mode = values[(ordinal + 1) % values.length];

        // The mode is saved by name, so reordering the constants keeps saved modes but renaming
        // one does not.
        SettingsStore.getStore("FLYSETTING").putString(KEY_BROADCAST_MODE, mode.name());
        EventBusRegistry.getEventBus(EventChannel.BROADCAST).post(new BroadcastModeChangedEvent());
    }
}
