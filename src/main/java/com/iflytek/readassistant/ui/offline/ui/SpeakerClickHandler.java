/*
 * Chooses what a tap on a speaker's button does from that speaker's current status. Not downloaded
 * runs the Wi-Fi check, which can lead to an install. Usable makes the speaker the recent one,
 * announces it and refreshes the list. Downloading, installing and in-use only log. Any other
 * status value is ignored.
 */
package com.iflytek.readassistant.ui.offline.ui;

import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.offline.param.OfflineConstants;
import com.iflytek.readassistant.ui.offline.param.OfflineResEntry;

final class SpeakerClickHandler implements OfflineSpeakerClickListener {
    
    final OfflineVoiceListActivity activity;
    
    SpeakerClickHandler(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakerClick(SpeakerInfo info) {
        Logging.debug("HeadsetSettingActivity", "onBtnClick()| speakerInfo= " + info);
        if (null == info) {
            return;
        }

        // The status is worked out again at tap time, so the choice always matches what a fresh
        // redraw would show.
        int status = activity.statusProvider.getSpeakerStatus(info);

        switch (status) {
        case OfflineConstants.NOT_DOWNLOADED:
            // The handler passed here calls the presenter's installSpeaker for this speaker when
            // confirmed.
            OfflineResUtils.checkWifiBeforeDownload(activity, info, new SpeakerInstallHandler(
                    activity, info));
            break;
        case OfflineConstants.DOWNLOADING:
        case OfflineConstants.INSTALLING:
            Logging.debug("HeadsetSettingActivity", "handleBtnClick()| downloading, do nothing");
            break;
        case OfflineConstants.USABLE:
            // 使用离线朗读
            Logging.debug("HeadsetSettingActivity", "useSpeaker()| speakerInfo= " + info);
            if (null == info) {
                return;
            }

            // Once this speaker is the recent one, OfflineStatusProvider reports IN_USE for it and
            // USABLE for the speaker used before.
            SpeakerCache.getInstance().setRecentSpeaker(info);
            // 通知发音人已更新
            EventBusRegistry.getEventBus(EventChannel.SPEAKER_SELECT)
                    .post(new OfflineResEntry());

            // Redraws the list so the new speaker shows as in use and the previous one as usable.
            activity.adapter.notifyDataSetChanged();
            break;
        case OfflineConstants.IN_USE:
            Logging.debug("HeadsetSettingActivity", "handleBtnClick()| using, do nothing");
            break;
        }

    }
}
