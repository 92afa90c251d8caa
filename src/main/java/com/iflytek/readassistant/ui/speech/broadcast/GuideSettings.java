/*
 * Records in the FLYSETTING store that the offline-speaker guide has been shown. There is one flag
 * for the broadcast page and one for the broadcast bar, and each method only ever sets its flag to
 * true.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.common.lib.settings.SettingsStore;

public final class GuideSettings {

    public static void markPageOfflineGuideShown(){
        SettingsStore.getSettings("FLYSETTING")
                .setBoolean("com.iflytek.readassistant.lazyreader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_GUIDE_SHOWN",true);
    }

    public static void markBarOfflineGuideShown(){
        SettingsStore.getSettings("FLYSETTING")
                .setBoolean("com.iflytek.readassistant.lazyreader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_GUIDE_SHOWN",true);
    }
}
