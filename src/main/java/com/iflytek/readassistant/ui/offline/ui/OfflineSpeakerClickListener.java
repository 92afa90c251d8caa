/*
 * A callback that reports which speaker's action button was tapped in the offline list.
 */
package com.iflytek.readassistant.ui.offline.ui;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

public interface OfflineSpeakerClickListener {
    /**
     * 点击按钮
     */
    void onSpeakerClick(SpeakerInfo info);
}
