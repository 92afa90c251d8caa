/*
 * Implements PlayerCallback with empty bodies for every playback-state callback, so it can stand
 * in for a real listener. Only showToast does anything: it shows the message using the application
 * context, so it needs no Activity.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;

/**
 * 播放器回调的默认实现，只处理Toast提示
 */
public final class EmptyPlayerCallback implements PlayerCallback {

	/**
	 * The class and every method are final, so these no-op bodies cannot be overridden.
	 */
	@Override
	public final void onArticleChanged(String currentArticleTitle) {

	}

	@Override
	public final void onTitleChanged(String title) {

	}

	@Override
	public final void onPlayingChanged(boolean isPlaying) {

	}

	@Override
	public final void onPausedChanged(boolean isPaused) {

	}

	@Override
	public final void onErrorReported(String error) {

	}

	@Override
	public final void onProgressUpdated(int percent) {

	}

	@Override
	public final void onRangeChanged(int start, int end) {

	}

	@Override
	public final void onBufferingChanged(boolean isBuffering) {

	}

	@Override
	public final void onFinishedChanged(boolean isFinished) {

	}

	@Override
	public final void onLoadingChanged(boolean isLoading) {

	}

	@Override
	public final void onSeekChanged(boolean isSeeking) {

	}

	@Override
	public final void showToast(String message) {
		UiUtils.showToast(ReadAssistantApp.getAppContext(), message);
	}

}
