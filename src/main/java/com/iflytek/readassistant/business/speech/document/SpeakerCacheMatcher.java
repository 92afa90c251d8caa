/*
 * Lets CollectionUtils.find match a SpeakerInfo against a target speaker id. A null entry never
 * matches, and the ids are compared through StringUtils.equals.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.base.core.util.ItemMatcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

final class SpeakerCacheMatcher implements ItemMatcher<SpeakerInfo, String> {
	final SpeakerCache owner;

	SpeakerCacheMatcher(SpeakerCache owner) {
		this.owner = owner;
	}

	@Override
	public final boolean matches(SpeakerInfo entity, String targetSpeakerId) {
		return entity != null && StringUtils.equals(targetSpeakerId, entity.getSpeakerId());
	}
}
