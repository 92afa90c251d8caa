/*
 * Decides whether a speaker may be chosen. Null and local-resource speakers never can. Otherwise
 * the user-voice record decides: with no record the speaker is selectable unless locked, a type
 * "2" record also needs status 2, and any other record type is rejected.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

public final class SpeakerUtils {
    public static boolean isSpeakerSelectable(SpeakerInfo speakerInfo) {
        if (speakerInfo == null || OfflineResUtils.isLocalResource(speakerInfo)) {
            return false;
        }

        UserVoiceManager userVoiceManager =
                UserVoiceManager.getInstance();
        UserVoice uv = userVoiceManager.findSpeakerByInfo(speakerInfo);
        if (uv == null) {
            return !isSpeakerLocked(speakerInfo);
        }
        else if ("2".equals(uv.getType())){
            // 类型为 "2" 时，状态也须为 2
            return 2 == uv.getStatus()
                    && !isSpeakerLocked(speakerInfo);
        }

        return false;
    }

    private static boolean isSpeakerLocked(SpeakerInfo speaker){
        // Only speaker id "18" is checked, and its result is the stored settings flag, defaulting
        // to false. Every other speaker counts as not locked.
        if ("18".equals(speaker.getSpeakerId())){
            return SettingsStore.getSettings("FLYSETTING").getBoolean(
                    "com.iflytek.readassistant.lazyreader.KEY_UNLOCK_SPEAKER", false);
        }
        return false;
    }
}
