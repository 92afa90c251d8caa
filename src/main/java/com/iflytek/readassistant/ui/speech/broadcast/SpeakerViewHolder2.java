/*
 * Holds the views of one online voice row. They are looked up once by id from the speaker item
 * layout, so SpeakerAdapter can set them on each bind without searching again. The offline adapter
 * uses the same layout with its own holder class.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

final class SpeakerViewHolder2 extends RecyclerView.ViewHolder {
    final SpeakerChooseView owner;
    /**
     * The item's root view, which takes the click listener and the content description.
     */
    public View rootView;
    public TextView nameText;//名称文字
    public ImageView speakerImage;// 发音人头像
    public ImageView playStateImage;// 播放状态
    public ImageView selectedHint;
    public ImageView shadowImage;
    public ImageView unlockImage;
    /**
     * Typed as View, not ImageView. SpeakerAdapter only hides it.
     */
    public View offlineHint;

    public SpeakerViewHolder2(SpeakerChooseView speakerChooseView, View itemView) {
        super(itemView);
        this.owner = speakerChooseView;
        this.rootView = itemView;
        this.speakerImage = (ImageView) itemView.findViewById(R.id.speaker_img);
        this.playStateImage = (ImageView) itemView.findViewById(R.id
                                                                          .speaker_play_state_animation);
        this.selectedHint = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
        this.unlockImage = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
        this.nameText = (TextView) itemView.findViewById(R.id.speaker_name);
        this.shadowImage = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);
        this.offlineHint = itemView.findViewById(R.id.offline_hint);
    }
}
