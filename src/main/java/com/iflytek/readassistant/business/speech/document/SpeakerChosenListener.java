/*
 * Handles a speaker pick in the speaker dialog, comparing it with the speaker that was current
 * when the dialog opened. A different pick sets speakerChanged for BroadcastDismissListener, saves
 * the new id as the recent speaker, and posts a ReadSkipEvent, which ReadService uses to redraw
 * its notification.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.event.ReadSkipEvent;
import com.iflytek.readassistant.ui.speech.broadcast.OnDocumentActionListener;

final class SpeakerChosenListener implements OnDocumentActionListener {
	final SpeakerInfo speaker;

	SpeakerChosenListener(SpeakerInfo info) {
		this.speaker = info;
	}

	@Override
	public final void onDocumentAction(SpeakerInfo iSpeakerChosen) {
		if(Logger.isDebugEnabled()) {
			Logger.debug(BroadcastConfigHelper.TAG, "onSpeakerChosen() speaker = " + iSpeakerChosen);
		}
		// Re-picking the original speaker changes nothing: no flag is set, no id is saved and no
		// event is posted.
		if (iSpeakerChosen.equals(this.speaker)) {
			return;
		}

		BroadcastConfigHelper.speakerChanged = true;
		
		// 更新最近一次选择的发音人缓存。
		SpeakerCache.getInstance().setRecentSpeaker(iSpeakerChosen);
		
		// 发出通知
		EventBusRegistry.getEventBus(EventChannel.READ).post(new ReadSkipEvent());
	}
}
