package com.iflytek.common.media;

/**
 * 把播放器事件转给{@link PlaybackListener}
 */
final class PlaybackListenerAdapter implements MediaPlayerListener {
	final MediaPlayerController player;
	final PlaybackListener listener;

	PlaybackListenerAdapter(MediaPlayerController player, PlaybackListener listener) {
		this.player = player;
		this.listener = listener;
	}

	@Override
	public final void onPrepareStart() {
		listener.onStart();
	}

	@Override
	public final void onPrepared() {
		listener.onPrepared();
	}

	/**
	 * PlaybackListener has no progress callback.
	 */
	@Override
	public final void onProgress(int currentPosition, int duration) {
	}

	@Override
	public final void onCompleted() {
		listener.onCompletion();
	}

	@Override
	public final void onStopped() {
		listener.onStopped();
	}

	@Override
	public final void onPaused() {
		listener.onPause();
	}

	@Override
	public final void onResumed() {
		listener.onResume();
	}

	@Override
	public final void onError(int errorCode) {
		listener.onError(errorCode, 0);
	}

	@Override
	public final void onBufferingStart() {
		listener.onBufferingStart();
	}

	@Override
	public final void onBufferingEnd() {
		listener.onBufferingEnd();
	}

	@Override
	public final void onSeekComplete() {
		listener.onSeekComplete(player.getDuration2());
	}
}
