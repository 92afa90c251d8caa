/*
 * Handles a tap on an online voice: the voice becomes selected and the grid redraws. Its sample
 * plays when a network is available, and the select listener is told of the choice.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

final class SpeakerClickListener implements View.OnClickListener {
    final SpeakerAdapter adapter;
    final SpeakerInfo speaker;

    SpeakerClickListener(SpeakerAdapter speakerAdapter, SpeakerInfo speakerInfo) {
        this.adapter = speakerAdapter;
        this.speaker = speakerInfo;
    }

    @Override
    public final void onClick(View v) {
        // Selection and the listener call happen even without a network, so the choice is kept
        // even though no sample plays.
        adapter.owner.selectedSpeaker = this.speaker;
        if (NetworkUtils.isNetworkAvailable()) {
            adapter.owner.presenter.audition2(this.speaker);
        } else {
            UiUtils.showToast(adapter.owner.getContext(), "网络未连接");
        }
        // Redrawing after audition2 lets the tapped row show the playing state at once, since
        // isAuditioning is already true.
        adapter.owner.refreshList();
        if (adapter.owner.listener != null) {
            adapter.owner.listener.onDocumentChanged(this.speaker);
        }
        if ("18".equals(this.speaker.getSpeakerId())) {
            DataStatisticsHelper.recordOpEvent("FT06020");
        }
    }
}
