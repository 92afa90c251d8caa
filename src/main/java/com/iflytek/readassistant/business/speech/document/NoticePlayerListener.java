/*
 * Carries the NoticePlayer that created it and is handed to that player's SoundPoolPlayer as its
 * MediaTag.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.common.media.MediaTag;

final class NoticePlayerListener implements MediaTag {
	final NoticePlayer owner;

	NoticePlayerListener(NoticePlayer owner) {
		this.owner = owner;
	}
}
