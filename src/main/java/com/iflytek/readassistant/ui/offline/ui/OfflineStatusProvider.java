/*
 * Works out a display status for each offline speaker. A ready resource gives IN_USE or USABLE, by
 * comparing its id with the recent speaker. Otherwise the status comes from the speaker's download
 * task, which it gets through the activity's presenter.
 */
package com.iflytek.readassistant.ui.offline.ui;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.offline.param.OfflineConstants;
import com.iflytek.readassistant.ui.offline.ui.callback.SpeakerStatusProvider;

final class OfflineStatusProvider implements SpeakerStatusProvider {

    final OfflineVoiceListActivity activity;

    OfflineStatusProvider(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpeakerStatus(SpeakerInfo info) {
    	
        // 可用状态下，检查当前角色是否为在用
        if (OfflineResUtils.isResourceReady(info)) {
            // The recent speaker is read on every call, so a change made by SpeakerClickHandler
            // shows on the next refresh.
            SpeakerInfo nowSpeaker = SpeakerCache.getInstance()
                    .getRecentSpeaker();
            // Ids are compared as strings. For example, ready speaker "19" with recent speaker
            // "19" gives IN_USE; with recent speaker "20" it gives USABLE.
            if (StringUtils.equals((CharSequence) info.getSpeakerId(),
                    (CharSequence) nowSpeaker.getSpeakerId())) {
                // 正在使用
                return OfflineConstants.IN_USE;
            }

            return OfflineConstants.USABLE;
        }

        // 下载未开始
        DownloadInfo task = getDownloadTask(info);
        // No task means no download was ever started for this speaker.
        if (null == task) {
            return OfflineConstants.NOT_DOWNLOADED;
        }

        switch (task.getStatus()) {
        case waiting:
        case pending:
        case started:
            return OfflineConstants.DOWNLOADING;

        // Both running and success map to INSTALLING. A finished download keeps showing this until
        // the resource is ready and the first branch takes over.
        case running:
        case success:
            return OfflineConstants.INSTALLING;

        default:
            // 其他状态视为未下载
            return OfflineConstants.NOT_DOWNLOADED;
        }
    }

    @Override
    public DownloadInfo getDownloadTask(SpeakerInfo info) {
        // The presenter is read at call time, so this only works after the activity's onCreate has
        // created the presenter.
        return activity.presenter.getDownloadInfo(info);
    }

}
