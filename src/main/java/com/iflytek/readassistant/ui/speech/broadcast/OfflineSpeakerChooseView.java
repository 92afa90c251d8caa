/*
 * Shows the offline voice speakers in a three-column grid and keeps each row's download indicator
 * in step with an install presenter. Each presenter state callback finds the affected speaker's
 * row by its index in the local speaker list and redraws only that row through
 * refreshDownloadStatus2. Starting a download first goes through a Wi-Fi confirmation whose
 * callback asks the presenter to install the speaker. The player-control hooks reset the selection
 * on onStart. On onStop they detach the presenter, stop preview playback and unregister from
 * speech-state events; nothing shown re-attaches the presenter afterwards.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.edit.SpeechStateController;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.offline.data.OfflineSpeakerManager;
import com.iflytek.readassistant.ui.offline.presenter.OfflineResInstallPresenter;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class OfflineSpeakerChooseView extends FrameLayout implements OfflineVoiceView, PlayerControlListener {
    /**
     * Set only to a speaker whose resources are ready; cleared on onStart.
     */
    SpeakerInfo selectedSpeaker;
    OnDocumentChangedListener callback;
    private RecyclerView recyclerView;
    private OfflineSpeakerAdapter adapter;
    /**
     * A copy of the manager's speakers taken at construction. refreshSpeakerHolder treats a
     * speaker's index in this list as its adapter position.
     */
    ArrayList<SpeakerInfo> speakers = new ArrayList<>();


    /**
     * The presenter that reports download and install progress back through the OfflineVoiceView
     * callbacks.
     */
    OfflineResInstallPresenter downloader = new OfflineResInstallPresenter();
    /**
     * Drives speech playback; it is stopped on both onStart and onStop.
     */
    final SpeechStateController editModeHelper;

    public OfflineSpeakerChooseView(final Context context) {
        super(context);
        // The presenter is attached before the views exist, so a callback arriving during
        // construction finds a null recyclerView in refreshSpeakerHolder.
        this.downloader.attachView(this);
        this.speakers.addAll(OfflineSpeakerManager.getInstance().getSpeakers());
        this.editModeHelper = new SpeechStateController();
        this.editModeHelper.setListener(new BroadcastBarEditListener(this));
        LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker, this);
        this.recyclerView = (RecyclerView) findViewById(R.id.offline_speaker_recycler_view);
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        this.adapter = new OfflineSpeakerAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Sets one row's progress and download indicators from the speaker's state. A ready resource
     * hides both. Waiting, pending or started shows progress at 0 with the download button hidden.
     * Running or success shows the byte percentage. Any other status, or no download info at all,
     * shows progress 0 with the download button visible. Null arguments do nothing.
     */
    final void refreshDownloadStatus2(final SpeakerViewHolder viewHolder, final SpeakerInfo speaker) {
        Logger.d("OfflineSpeakerChoosePageView", "refreshDownloadStatus()");
        if (viewHolder == null || speaker == null) {
            return;
        }
        if (OfflineResUtils.isResourceReady(speaker)) {
            // The value 8 is View.GONE, and 0 further down is View.VISIBLE.
            viewHolder.progressView.setVisibility(8);
            viewHolder.downloadView.setVisibility(8);
            return;
        }

        DownloadInfo downloadInfo = this.downloader.getDownloadInfo(speaker);
        if (downloadInfo != null) {
            switch (downloadInfo.getStatus()) {
                case waiting:
                case pending:
                case started:
                    viewHolder.progressView.setProgress(0);
                    viewHolder.progressView.setVisibility(0);
                    viewHolder.downloadView.setVisibility(8);
                    return;
                case running:
                case success:
                    // Percentage of bytes received, truncated: 512 of 2048 bytes gives 0.25 × 100
                    // = 25. With zero total bytes, the float division yields NaN, which casts to
                    // 0, or infinity, which casts to Integer.MAX_VALUE.
                    int downloadRate = (int) ((((float) downloadInfo.getCurrentBytes()) * 1.0f) / ((float) downloadInfo.getTotalBytes()) * 100.0f);
                    DecimalFormat.getPercentInstance().format((long) downloadRate);
                    viewHolder.progressView.setProgress(downloadRate);
                    viewHolder.progressView.setVisibility(0);
                    viewHolder.downloadView.setVisibility(8);
                    return;
                // Other statuses drop out of the switch into the block below, which offers a fresh
                // download.
                default:
                    break;
            }
        }
        if (viewHolder != null) {
            viewHolder.progressView.setProgress(0);
            viewHolder.progressView.setVisibility(0);
            viewHolder.downloadView.setVisibility(0);
        }
    }

    // Asks the user to confirm, then installs the speaker
    final void startDownload(SpeakerInfo speakerInfo) {
        // getContext() must be an Activity or the cast throws. The install starts only when the
        // user confirms through SpeakerDownloadCallback.
        OfflineResUtils.checkWifiBeforeDownload((Activity) getContext(), speakerInfo, new SpeakerDownloadCallback(this, speakerInfo));
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerPreparing(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showStartDownload()");
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerDownloading(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void showError(String str) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerDownloadDone(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadPending()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerDownloadCanceled(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadStarted()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerStopped(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadRunning()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerDownloadStopped(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadStopped()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerRemoved(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadRemoved()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerInstalling(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadSuccess()| speakerInfo= " + speakerInfo);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onSpeakerInstallFailed(SpeakerInfo speakerInfo, String str) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadError() | speakInfo = " + speakerInfo + " errorCode = " + str);
        refreshSpeakerHolder(speakerInfo);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void onEngineInstalled() {
        Logger.d("OfflineSpeakerChoosePageView", "refreshUI()");
        // Redraws every row, unlike the per-speaker callbacks, which touch only one.
        refreshSpeakerList();
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void showToast(String str) {
        UiUtils.showToast(getContext(), str);
    }

    @Override // com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView
    public final void hideLoading() {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
    }


    public final void setSelectedSpeaker(SpeakerInfo speakerInfo) {
        // A null speaker or one whose resources are not ready is ignored, and the previous
        // selection is kept.
        if (speakerInfo == null || !OfflineResUtils.isResourceReady(speakerInfo)) {
            return;
        }
        this.selectedSpeaker = speakerInfo;
        refreshSpeakerList();
    }

    public final void setCallback(OnDocumentChangedListener callback) {
        this.callback = callback;
    }

    @Override // com.iflytek.readassistant.ui.speech.broadcast.PlayerControlListener
    public final void onStart() {
        // Clears the selection, stops any speech playback and redraws the grid so no row remains
        // shown as selected.
        this.selectedSpeaker = null;
        if (this.editModeHelper != null) {
            this.editModeHelper.stopPlayback();
        }
        refreshSpeakerList();
    }

    @Override // com.iflytek.readassistant.ui.speech.broadcast.PlayerControlListener
    public final void onPause() {

    }

    @Override // com.iflytek.readassistant.ui.speech.broadcast.PlayerControlListener
    public final void onStop() {
        if (this.downloader != null) {
            // Detaching stops later presenter callbacks from reaching this view.
            this.downloader.attachView((OfflineVoiceView) null);
        }
        if (this.editModeHelper != null) {
            this.editModeHelper.stopPlayback();
            // The helper is unregistered from the SPEECH_STATE channel so it no longer receives
            // speech-state events after the view stops.
            EventBusRegistry.unregister(this.editModeHelper, EventChannel.SPEECH_STATE);
        }
    }

    final void refreshSpeakerList() {
        if (this.adapter != null) {
            // Rebinds every row, which is how selection changes become visible.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows that are off screen have no bound holder, so findViewHolderForAdapterPosition returns
     * null and the row is skipped here. A speaker missing from the list gives index -1 and is
     * skipped as well. indexOf matches by SpeakerInfo.equals.
     */
    private void refreshSpeakerHolder(SpeakerInfo speakerInfo) {
        final SpeakerViewHolder viewHolder;

        if (speakerInfo == null) {
            viewHolder = null;
        } else {
            final int i = this.speakers.indexOf(speakerInfo);
            if (i == -1) {
                viewHolder =null;
            } else {
                RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(i);
                viewHolder = holder instanceof SpeakerViewHolder?(SpeakerViewHolder) holder:null;
            }
        }

         if (viewHolder != null) {
             refreshDownloadStatus2(viewHolder, speakerInfo);
         }

    }
}
