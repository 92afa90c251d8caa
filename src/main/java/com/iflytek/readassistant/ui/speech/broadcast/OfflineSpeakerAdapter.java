/*
 * Binds the offline speakers of OfflineSpeakerChooseView into RecyclerView rows. Every bind reads
 * the speaker list, the selected speaker, the playback helper and the download status from that
 * owner, so all state lives in the owner. A notify from it redraws the rows. Each row shows a
 * portrait, a nickname, a selection tick, a playing or paused overlay and a click listener that
 * either plays or downloads the speaker.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

final class OfflineSpeakerAdapter extends RecyclerView.Adapter {
    final OfflineSpeakerChooseView owner;

    OfflineSpeakerAdapter(OfflineSpeakerChooseView pageView) {
        this.owner = pageView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the layout_* attributes of the item's root are not
        // applied.
        View itemView = LayoutInflater.from(owner.getContext())
                .inflate(R.layout.ra_view_speaker_choose_item, null);
        return new SpeakerViewHolder(owner, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SpeakerViewHolder speakerViewHolder = (SpeakerViewHolder) holder;
        final SpeakerInfo speakerInfo = owner.speakers.get(position);

        // 设置发音人图标，显示默认底色及占位图
        RequestManagerWrapper.wrap(Glide.with(owner.getContext()))
                .load(speakerInfo.getSpeakerResId())
                .dontAnimate()
        .error(R.drawable.ra_ic_state_portrait_choice_nor)
        .into(speakerViewHolder.speakerImg);

        speakerViewHolder.nameText.setText(speakerInfo.getNickName());

        // 设置选中标记
        speakerViewHolder.selectedHint.setVisibility(speakerInfo.equals(owner.selectedSpeaker) ?
                View.VISIBLE : View.INVISIBLE);

        speakerViewHolder.rootView
                .setContentDescription(speakerInfo.getNickName());

        // A new listener is made on every bind so a recycled row's click acts on the speaker it
        // now shows.
        speakerViewHolder.rootView.setOnClickListener(new OfflineSpeakerClickListener(this, speakerInfo));
        // 显示试听状态
        if (!owner.editModeHelper.isReadyToPlay()
                && owner.editModeHelper.isCurrentArticle(speakerInfo)) {
            // The overlay appears only while the helper is not ready to play and this speaker is
            // the current one. For example, a paused speaker still gets the overlay, but with a
            // still frame instead of the animation.
            speakerViewHolder.shadowImg.setVisibility(View.VISIBLE);
            speakerViewHolder.playStateAnim.setVisibility(View.VISIBLE);
            if (owner.editModeHelper.isPaused()) {
                // 正在暂停
                SkinHelper.createBuilder(speakerViewHolder.playStateAnim)
                        .addAttr("src", R.drawable.ra_ic_animation_portrait_broadcast_00)
                        .apply(false);

            } else {
                // 正在播放
                SkinHelper.createBuilder(speakerViewHolder.playStateAnim)
                        .addAttr("src", R.drawable.ra_animation_broadcast_portrait)
                        .apply(false);
                Drawable drawable = speakerViewHolder.playStateAnim.getDrawable();
                // The skin may resolve src to a drawable that is not an AnimationDrawable, and
                // then nothing is started.
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }

        } else {
            speakerViewHolder.shadowImg.setVisibility(View.GONE);
            speakerViewHolder.playStateAnim.setVisibility(View.GONE);
            speakerViewHolder.offlineHint.setVisibility(View.GONE);
        }
        // Runs after the visibility resets above, so whatever it sets on the holder takes
        // precedence.
        owner.refreshDownloadStatus2(speakerViewHolder, speakerInfo);

        // Skin attributes are applied last, once every view in the row has its final source and
        // visibility.
        SkinManager.getInstance().applyToView(speakerViewHolder.itemView, true);

    }

    @Override
    public final int getItemCount() {
        return owner.speakers.size();
    }

}
