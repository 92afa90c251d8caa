/*
 * Turns volume key presses into steps of the boosted playback volume kept by VolumeRaiseManager.
 * Each press shows a toast with the resulting level, and some steps are recorded as stats events.
 * handleVolumeKey returns true when it handled the key here, and false for other keys or for
 * unlisted states.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.synth.VolumeRaiseManager;

import java.util.HashMap;

public final class VolumeRaiseHelper {
    private final Context context;

    public VolumeRaiseHelper(Context context) {
        this.context = context;
    }

    /**
     * keyCode 24 and 25 are KeyEvent.KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN.
     */
    public final boolean handleVolumeKey(int keyCode) {
        switch (keyCode) {
            case 24:
                int upState = VolumeRaiseManager.getInstance(this.context).handleKeyUp();
                // Up states 1, 2 and 3 show the 100%, 150% and 300% tips, and -1 shows the maximum
                // tip; state 0 is consumed with no tip. Only states 2 and 3 are recorded, with
                // ratios 1.5 and 3.0. For example, state 2 shows 150% and logs volume_up with
                // ratio 1.5.
                switch (upState) {
                    case -1:
                    case 1:
                    case 2:
                    case 3:
                        showVolumeTip(upState, 24);
                        if (upState == 2) {
                            recordEvent("volume_up", 1.5f);
                            return true;
                        } else if (upState == 3) {
                            recordEvent("volume_up", 3.0f);
                            return true;
                        } else {
                            return true;
                        }
                    case 0:
                        return true;
                    default:
                        return false;
                }
            case 25:
                int downState = VolumeRaiseManager.getInstance(this.context).handleKeyDown();
                // Down states 1 and 2 show the 100% and 150% tips and log volume_down with ratio
                // 1.0 and 1.5. State 0 is consumed with no tip, and any other state returns false.
                switch (downState) {
                    case 0:
                        return true;
                    case 1:
                    case 2:
                        showVolumeTip(downState, 25);
                        if (downState == 2) {
                            recordEvent("volume_down", 1.5f);
                            return true;
                        }
                        recordEvent("volume_down", 1.0f);
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    public final void resetVolume() {
        VolumeRaiseManager.getInstance(this.context).reload();
    }

    /**
     * Picks the tip text by key and state. States -1 and 3 both show the 300% ceiling, and any
     * other state shows nothing.
     */
    private void showVolumeTip(int state, int keyCode) {
        switch (keyCode) {
            case 24:
                switch (state) {
                    case -1:
                    case 3:
                        showToast("音量: 300%\n已达到最大音量");
                        return;
                    case 1:
                        showToast("音量: 100%\n按音量+继续增大音量");
                        return;
                    case 2:
                        showToast("音量: 150%\n按音量+继续增大音量");
                        return;
                    default:
                        return;
                }
            case 25:
                switch (state) {
                    case -1:
                    case 3:
                        showToast("音量: 300%\n已达到最大音量");
                        return;
                    case 1:
                        showToast("音量: 100%\n按音量-继续减小音量");
                        return;
                    case 2:
                        showToast("音量: 150%\n按音量-继续减小音量");
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void showToast(String content) {
        UiUtils.showToast(this.context, content);
    }

    /**
     * Sends one broadcast_volume_raise stats event with the action and ratio as string parameters,
     * for example {action=volume_up, ratio=1.5}.
     */
    private static void recordEvent(String action, float ratio) {
        Logger.debug("VolumeRaiseHelper", "recordEvent()| action= " + action + " ratio= " + ratio);
        HashMap<String, String> param = new HashMap<>();
        param.put("action", action);
        param.put("ratio", String.valueOf(ratio));
        Logger.debug("DefaultUmengEventHelper", "recordEvent()| event = broadcast_volume_raise param=" + param);
        if (!TextUtils.isEmpty("broadcast_volume_raise")) {
            UMengStatsHelper.getInstance();
            UMengStatsHelper.recordEventValue(ReadAssistantApp.getAppContext(), "broadcast_volume_raise", param);
        }
    }
}
