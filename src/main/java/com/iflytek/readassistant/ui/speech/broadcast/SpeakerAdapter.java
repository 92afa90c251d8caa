/*
 * Binds the online voices of SpeakerChooseView into grid rows. Every bind reads owner.speakers,
 * owner.selectedSpeaker and the owner's audition presenter, so a notifyDataSetChanged from the
 * owner redraws everything, for example when a sample ends. A row shows a portrait, a nickname, a
 * selection tick, a playing animation and an unlock badge. Its click goes to SpeakerClickListener.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

final class SpeakerAdapter extends RecyclerView.Adapter {
	final SpeakerChooseView owner;

	SpeakerAdapter(SpeakerChooseView speakerChooseView) {
		this.owner = speakerChooseView;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// No parent is passed to inflate, so the item root's layout_* attributes are ignored.
		final View itemView = LayoutInflater.from(owner.getContext()).inflate
                (R.layout.ra_view_speaker_choose_item, null);
		return new SpeakerViewHolder2(owner, itemView);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final SpeakerViewHolder2 speakerViewHolder = (SpeakerViewHolder2) holder;
		final UserVoice userVoice = owner.speakers.get(position);
		// Selection, audition state and clicks all compare this wrapped SpeakerInfo with equals.
		final SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
		boolean isDefault = userVoice.getStatus() == -1024;
		// 状态为 -1024 时头像取本地资源，否则从网络加载
		if (isDefault) {
			RequestManagerWrapper.wrap(Glide.with(owner.getContext()))
                    .load(speakerInfo.getSpeakerResId())
                    .dontAnimate()
			.error(R.drawable.ra_ic_state_portrait_choice_nor)

			.into(speakerViewHolder.speakerImage);
		} else {
			// Remote portraits are center-cropped and cached on disk in both original and
			// transformed form. The default portrait shows while loading and when loading fails.
			RequestManagerWrapper.wrap(Glide.with(owner.getContext()))
                    .load(speakerInfo.getImgUrl())
					.centerCrop()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
					.error(R.drawable.ra_ic_state_portrait_choice_nor)
					.into(speakerViewHolder.speakerImage);
		}

		// 设置选中标记
		speakerViewHolder.selectedHint.setVisibility(speakerInfo.equals(owner.selectedSpeaker) ?
																			 View.VISIBLE :
																			 View.INVISIBLE);

		speakerViewHolder.nameText.setText(speakerInfo.getNickName());

        speakerViewHolder.rootView.setContentDescription(speakerInfo.getNickName());
        // A fresh listener on every bind ties the click to the speaker now shown in this recycled
        // row.
        speakerViewHolder.rootView.setOnClickListener(new SpeakerClickListener(this, speakerInfo));
		// 显示试听状态
		if (owner.presenter.isAuditioning(speakerInfo)) {
			// isAuditioning stays true from audition2 until playback completes, stops or seeks, so
			// only rows equal to that speaker animate.
			speakerViewHolder.shadowImage.setVisibility(View.VISIBLE);
			speakerViewHolder.playStateImage.setVisibility(View.VISIBLE);

			SkinHelper.createBuilder(speakerViewHolder.playStateImage)
					.addAttr("src", R.drawable.ra_animation_broadcast_portrait)
					.apply(false);
			Drawable drawable = speakerViewHolder.playStateImage.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			}
		} else {
			speakerViewHolder.shadowImage.setVisibility(View.GONE);
			speakerViewHolder.playStateImage.setVisibility(View.GONE);
			speakerViewHolder.shadowImage.setVisibility(View.GONE);
			speakerViewHolder.offlineHint.setVisibility(View.GONE);
		}

		// 显示发音人是否解锁
		if (!SpeakerUtils.isSpeakerSelectable(speakerInfo)) {
			// The unlock badge shows when isSpeakerSelectable returns true.
			// SpeakerChooseDialog.onPositiveClick uses the same test to ask for a share instead of
			// confirming.
			speakerViewHolder.unlockImage.setVisibility(View.GONE);
		} else {
			speakerViewHolder.unlockImage.setVisibility(View.VISIBLE);
		}

		// Skin attributes are reapplied after every view in the row is set.
		SkinManager.getInstance().applyToView(speakerViewHolder.itemView, true);
	}

	@Override
	public final int getItemCount() {
		return owner.speakers.size();
	}
}
