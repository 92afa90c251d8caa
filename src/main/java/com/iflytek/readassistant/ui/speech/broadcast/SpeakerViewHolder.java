/*
 * Caches the views of one speaker list item, including the download progress ring and the offline
 * hint, and keeps a reference to the owning OfflineSpeakerChooseView.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

final class SpeakerViewHolder extends RecyclerView.ViewHolder {

    final OfflineSpeakerChooseView owner;
    public View rootView;
    public ImageView speakerImg;
    public ImageView playStateAnim;
    public ImageView selectedHint;
    public ImageView lockImg;
    public TextView nameText;
    public ImageView shadowImg;

    public View offlineHint;
    public RoundProgressBar progressView;
    public ImageView downloadView;

    /**
     * Each view is looked up once per holder. The casts need the layout ids to resolve to these
     * view types, or construction throws ClassCastException; an id missing from the layout leaves
     * its field null.
     */
    public SpeakerViewHolder(OfflineSpeakerChooseView owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.rootView = itemView;

        speakerImg = (ImageView) itemView.findViewById(R.id.speaker_img);
        playStateAnim = ((ImageView) itemView.findViewById(R.id.speaker_play_state_animation));
        selectedHint = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
        lockImg = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
        nameText = (TextView) itemView.findViewById(R.id.speaker_name);
        shadowImg = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);

        offlineHint = itemView.findViewById(R.id.offline_hint);
        progressView = (RoundProgressBar) itemView.findViewById(R.id.offline_speaker_round_progress_bar);
        downloadView = (ImageView) itemView.findViewById(R.id.offline_speaker_download_pic);
    }
}
