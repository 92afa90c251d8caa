/*
 * Timer task that, while the owner is in PLAY, reads position and duration under the owner's lock
 * and posts them to EventBus2 as a ProgressNotifier.
 */
package com.iflytek.common.media;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;

import java.util.TimerTask;

final class ProgressTicker extends TimerTask{
	
	final MediaPlayerController owner;

	ProgressTicker(MediaPlayerController owner) {
		this.owner = owner;
	}

	public final void run() {
		synchronized (owner.lock) {
			if (owner.getState() == MediaState.PLAY) {
				try {
					int t = owner.getPlayer().getCurrentPosition();
					// getDuration2 takes the same lock again, which the reentrant monitor allows.
					int d = owner.getDuration2();
					EventBus2.getInstance().post(new ProgressNotifier(this, t, d));
				} catch (Exception e) {
					// A null or unusable player makes these calls throw; the tick is logged and
					// skipped.
					Logger.verbose("IflyMediaPlayerV2", "run() timer task execution fail", e);
				}
			}
		}
	}
	
}
