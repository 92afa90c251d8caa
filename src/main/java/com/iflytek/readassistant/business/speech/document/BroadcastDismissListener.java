/*
 * Decides how playback continues after the speaker dialog closes. If it was playing and the
 * speaker changed or playback is pending, the current readable is broadcast again; if it was
 * playing otherwise, playback resumes. If it was paused but the speaker changed, playback is
 * marked pending; in any other case nothing happens.
 */
package com.iflytek.readassistant.business.speech.document;

import android.content.DialogInterface;

final class BroadcastDismissListener implements DialogInterface.OnDismissListener {
	BroadcastDismissListener() {
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		if (BroadcastConfigHelper.wasPlayingBeforeDialog) {
			if (BroadcastConfigHelper.speakerChanged) {
				BroadcastConfigHelper.controller.tryBroadcastCurrentReadable();
				return;
			}
			// 之前为播放状态，
			// 若播放挂起，则重新播放；
			// 若非播放挂起，则继续播放。
			if (BroadcastConfigHelper.controller.isPlaybackPending()) {
				BroadcastConfigHelper.controller
						.tryBroadcastCurrentReadable();
			} else {
				BroadcastConfigHelper.controller.resume();
			}
		} else if (BroadcastConfigHelper.speakerChanged) {
			// 之前为暂停状态，但发音人有变化，则下次播放时重新加载
			BroadcastConfigHelper.controller.markPlaybackPending();
		}
	}
}
