/*
 * Turns media player callbacks into the DocumentBroadcastController's play state, listener updates
 * and READ-channel events, writing the controller's playState, pendingMedia and mContentLength
 * directly. pendingMedia is true while media is preparing or seeking, and onProgress drops
 * positions while it is set or while an introduction plays. When a readable with saved progress is
 * prepared, it seeks to the resume point and stays LOADING until onSeekComplete clears
 * pendingMedia and reports READY through onBufferingEnd. A finished introduction starts the
 * readable instead of finishing the read.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.media.MediaPlayerListener;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;

final class DocumentBroadcastListener implements MediaPlayerListener {
	private static final String TAG = "DocumentBroadcastControllerImpl";

	final DocumentBroadcastController controller;

	DocumentBroadcastListener(DocumentBroadcastController owner) {
		this.controller = owner;
	}

	@Override
	public final void onPrepareStart() {
		Logger.debug(TAG, "onPrepareStart()");
		// 发出加载中状态
		controller.playState = PlayStatus.LOADING;
		controller.getActiveListener().onProgressUpdated(controller.playState);

		// 发出播读任务开始的通知
		controller.onBegin2();

		// 设置媒体缓冲中
		controller.pendingMedia = true;
	}

	@Override
	public final void onPrepared() {
		Logger.debug(TAG, "onPrepared() media prepared");
		// 媒体准备完毕，取消缓冲中
		controller.pendingMedia = false;

		// For a readable, the duration becomes the content length and the saved progress fraction
		// gives the resume point, e.g. duration 120000 and progress 0.25 give a seek to 30000. A
		// product that rounds to 0 means starting from the beginning, so the state is reported
		// READY at once.
		if (!controller.isPlayingIntroduction) {
			Logger.debug(TAG, "onPrepared() playing readable");
			// 播放正式的Readable时
			int duration = controller.getPlayer().getDuration2();
			Logger.debug(TAG, "onPrepared() duration = " + duration);
			controller.mContentLength = duration;

			// 尝试调整起始播放位置（续播）
			if(controller.mCurrentReadable != null) {
				int lastPosition = (int) Math.round(duration * controller.mCurrentReadable.getProgress());
				// 若续播点无意义，则播放状态立即置为就绪
				if (lastPosition == 0) {
					controller.playState = PlayStatus.READY;
					controller.getActiveListener().onProgressUpdated(controller.playState);
				} else {
					Logger.debug(TAG, "onPrepared() lastPosition = " + lastPosition
							+ ", seek to it");
					// pendingMedia is set before seeking so progress callbacks during the seek are
					// ignored. LOADING is reported only if it was not already the state, which
					// avoids a duplicate update.
					controller.pendingMedia = true;
					controller.getPlayer().seekTo2(lastPosition);
					controller.onSeekToLastPosition();
					// 设置续播为加载中状态
					if (controller.playState != PlayStatus.LOADING) {
						controller.playState = PlayStatus.LOADING;
						controller.getActiveListener().onProgressUpdated(controller.playState);
					}
				}
			}
		} else {
			Logger.debug(TAG, "onPrepared() playing introduction");
			// 播放介绍、提示声音、提示语
			if (controller.isPlayingMedia || controller.mCurrentReadable.isShowPlayingOnIntroduction()) {
				controller.playState = PlayStatus.READY;
				controller.getActiveListener().onProgressUpdated(controller.playState);
			}
		}
		
		// 发出播读状态更新通知
		EventBusRegistry.getEventBus(EventChannel.READ).post(new ReadProgressUpdateEvent());
	}

	@Override
	public final void onProgress(int currentPosition, int duration) {
		Logger.debug(TAG, "onProgress() currentPosition = "
				+ currentPosition + ", duration = " + duration);
		if (controller.isPlayingIntroduction) {
			Logger.debug(TAG,
					"onProgress() ignore introduction play progress, return");
			// 播放介绍、提示声音、提示语时，忽略进度回调
			return;
		}
		if (controller.pendingMedia) {
			Logger.debug(TAG, "onProgress() ignore invalid progress, return");
			// 跳播期间，忽略控件回调的位置
			return;
		}
		// 播读进度
		double readPercent = duration <= 0 ? 0.0 : currentPosition * 1.0f
				/ duration;
		// readPercent is only logged; a non-positive duration gives 0 instead of a division, and
		// the controller receives the raw position and duration.
		Logger.debug(TAG, "onProgress() readPercent = " + readPercent);
		// 回调播读进度
		controller.dispatchReadProgress(currentPosition, duration);
	}

	@Override
	public final void onCompleted() {
		Logger.debug(TAG, "onCompleted() media play complete");
		// 取消缓冲中
		controller.pendingMedia = false;

		// Returning here means onFinish2 runs only when the readable itself completes, never for
		// an introduction.
		if (controller.isPlayingIntroduction) {
			Logger.debug(TAG,
					"onCompleted() introduction play complete, play current readable");
			// 当播放完介绍、提示声音、提示语时，播放结束回调跳过，开始播放正式的播读
			controller.clearIntroduction();
			controller.tryBroadcastCurrentReadable();
			return;
		}

		// 播放正式的Readable时
		controller.onFinish2();
	}

	@Override
	public final void onStopped() {
		Logger.debug(TAG, "onStopped() media stopped");
		// 忽略Stop的回调
	}

	@Override
	public final void onPaused() {
		Logger.debug(TAG, "onPaused() media paused");
		controller.onPause2();
	}

	@Override
	public final void onResumed() {
		Logger.debug(TAG, "onResumed() media resumed");
		controller.onResume2();
	}

	@Override
	public final void onError(int errorCode) {
		Logger.debug(TAG, "onError() media play error, errorCode= "
				+ errorCode);
		// On error the state is reset to READY and the user is notified even mid-introduction; a
		// failed introduction is cleared, and pendingMedia is cleared last in every case.
		controller.onPlayError();
		// 提示播报错误
		controller.playState = PlayStatus.READY;
		controller.getActiveListener().onProgressUpdated(controller.playState);
		controller.getActiveListener().showToast("\u64ad\u62a5\u9519\u8bef");
		// 上报错误码
		controller.reportError(String.valueOf(errorCode));

		if (controller.isPlayingIntroduction) {
			// 当播放介绍、提示声音、提示语出错时，丢弃介绍
			Logger.debug(TAG,
					"onError() introduction play error, clear introduction");
			controller.clearIntroduction();
		}

		// 取消缓冲中
		controller.pendingMedia = false;
	}

	@Override
	public final void onBufferingStart() {
		Logger.debug(TAG, "onBufferingStart() media buffer start");
		// 发出加载中状态
		controller.playState = PlayStatus.LOADING;
		controller.getActiveListener().onProgressUpdated(controller.playState);
		
		// 发出播读状态更新通知
		EventBusRegistry.getEventBus(EventChannel.READ).post(new ReadProgressUpdateEvent());
	}

	@Override
	public final void onBufferingEnd() {
		Logger.debug(TAG, "onBufferingEnd() media buffer end");
		// 发出就绪状态
		controller.playState = PlayStatus.READY;
		controller.getActiveListener().onProgressUpdated(controller.playState);
		
		// 发出播读状态更新通知
		EventBusRegistry.getEventBus(EventChannel.READ).post(new ReadProgressUpdateEvent());
	}

	@Override
	public final void onSeekComplete() {
		// A finished seek is treated as the end of buffering, so it also reports READY and posts a
		// ReadProgressUpdateEvent.
		Logger.debug(TAG, "onSeekComplete()");
		// 播放器跳播完毕，取消缓冲中状态
		controller.pendingMedia = false;

		// 调用缓冲结束的状态变更
		onBufferingEnd();
	}
}
