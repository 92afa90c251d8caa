/*
 * Handles a tap on an offline speaker. A speaker whose resource is ready becomes the selection and
 * starts a sample. Otherwise a download of its resource starts, unless one is already under way or
 * finished.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

final class OfflineSpeakerClickListener implements View.OnClickListener {
    final OfflineSpeakerAdapter adapter;
    final SpeakerInfo speaker;

    OfflineSpeakerClickListener(OfflineSpeakerAdapter offlineSpeakerAdapter, SpeakerInfo speakerInfo) {
        this.adapter = offlineSpeakerAdapter;
        this.speaker = speakerInfo;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug("OfflineSpeakerChoosePageView", "onClick() click speaker = " + speaker);
        // The selection is stored before refreshSpeakerList so the redraw puts the tick on this
        // speaker, and the callback fires last.
        if (OfflineResUtils.isResourceReady(speaker)) {
            // 切换发音人
            adapter.owner.selectedSpeaker = speaker;
            adapter.owner.editModeHelper.startPlayback(speaker.getAuditionText(), speaker);
            adapter.owner.refreshSpeakerList();

            if (adapter.owner.callback != null) {
                adapter.owner.callback.onDocumentChanged(speaker);
            }
        } else {
            // 发音人未下载，需要下载资源
            DownloadInfo downloadInfo = adapter.owner.downloader.getDownloadInfo(speaker);
            if (downloadInfo != null) {
                // Any other status, or no DownloadInfo at all, falls through to startDownload. A
                // repeat tap while waiting or running therefore does not start a second download.
                switch (downloadInfo.getStatus()) {
                    case waiting:
                    case pending:
                    case started:
                    case running:
                    case success:
                        return;
                }
            }
            adapter.owner.startDownload(speaker);
        }
    }
}
