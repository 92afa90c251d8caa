/*
 * Plays a short sample of an online speaker from its audition URL and tracks which speaker is
 * playing. audition2 replaces any running player with a new one and records the speaker. The
 * completion, stop and seek callbacks clear that record and tell the attached view, which redraws
 * its list. Adapters call isAuditioning while binding to draw the playing state, and detachView
 * releases the player.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.media.MediaPlayerController;
import com.iflytek.common.media.PlaybackListener;
import com.iflytek.common.player.source.UriDataSource;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

public final class SpeakerAuditionPresenter extends BasePresenter<AuditionView>
		implements PlaybackListener {
	/**
	 * Holds the speaker whose sample is playing, or null. It is set before play starts, so a
	 * redraw right after audition2 already shows that speaker as playing.
	 */
	private SpeakerInfo mCurSpeaker;
	private MediaPlayerController player;

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStopped() {
		this.onCompletion();
	}

	@Override
	public void onCompletion() {
		// The record is cleared before the view is notified, because the view redraws and asks
		// isAuditioning, which must now return false.
		mCurSpeaker = null;
		if (view != null) {
			view.onAuditionEnd();
		}
	}

	@Override
	public void onBufferingStart() {
	}

	@Override
	public void onBufferingEnd() {
	}

	@Override
	public void onSeekComplete(int duration) {
		mCurSpeaker = null;
		if (view != null) {
			view.onAuditionEnd();
		}
	}

	@Override
	public void onError(int what, int extra) {
	}

    @Override
    public void onInfo() {

    }

    @Override
	public void onPrepared() {
	}

	@Override
	public void detachView() {
		super.detachView();
		if (player != null) {
			player.clearListener();
			player.destroy2();
			player = null;
		}
		mCurSpeaker = null;
	}

	public final void audition2(SpeakerInfo speakerInfo) {
		Logger.debug("SpeakerAuditionPresenter",
				"audition() speakerInfo = " + speakerInfo);
		// A null speaker or an empty audition URL returns early without touching the current
		// player, so any running sample keeps playing.
		if (speakerInfo == null || TextUtils.isEmpty(speakerInfo.getAuditionUrl())) {
			Logger.debug("SpeakerAuditionPresenter", "audition() speakerInfo is invalid");
			return;
		}
		// 是否有网络
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.debug("SpeakerAuditionPresenter", "audition() network is unavailable");
			return;
		}
		// 若正在试听，先释放当前播放器
		if (player != null) {
			player.clearListener();
			player.destroy2();
			player = null;
		}
		player = new MediaPlayerController(
				ReadAssistantApp.getAppContext(), this);
		mCurSpeaker = speakerInfo;
		UriDataSource dataSource = new UriDataSource(Uri.parse(mCurSpeaker.getAuditionUrl()));
		player.play2(dataSource);
	}

	public final boolean isAuditioning(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return false;
		}
		// With no sample playing, mCurSpeaker is null and equals returns false for every speaker.
		return speakerInfo.equals(mCurSpeaker);
	}

	public final void stop() {
		if (player != null) {
			// The controller is kept until the next audition2 or detachView, and stop itself sends
			// no onAuditionEnd.
			player.stop2();
		}
		mCurSpeaker = null;
	}
}
