/*
 * Resolves the most recently chosen speaker from a speaker id stored in the FLYSETTING store.
 * getRecentSpeaker looks the id up first in the user voice speaker list and then in the offline
 * speaker list. It falls back to UserVoiceManager's current speaker when no id is stored or
 * neither list contains it. setRecentSpeaker stores only the id and ignores null.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.base.core.util.ItemMatcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.ui.offline.data.OfflineSpeakerManager;

/**
 * 最新选择发音人缓存
 *
 */
public class SpeakerCache {
	private static SpeakerCache instance;
	
	private SpeakerCache() {}
	
	/**
	 * 获取单例。
	 */
	public static SpeakerCache getInstance() {
		if (instance == null) {
			synchronized (SpeakerCache.class) {
				if (instance == null) {
					instance = new SpeakerCache();
				}
			}
		}
		return instance;
	}

	/**
	 * 设置最新发音人缓存
	 *
	 */
	public static void setRecentSpeaker(SpeakerInfo speaker) {
		if (speaker != null) {
			SettingsStore.getInstance("FLYSETTING").putString(
					"com.iflytek.readassistant.lazyreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY",
					speaker.getSpeakerId());
		}
	}
	
	/**
	 * 返回最新选择的发音人。
	 * 
	 * @return 返回发音人，若没有发音人数据则返回空
	 */
	public final SpeakerInfo getRecentSpeaker() {
		SpeakerInfo userVoiceSpeaker = UserVoiceManager.getInstance().getCurrentSpeakerInfo();

		// 从设置中获取记录的发音人id
		String recentSpeakerId = SettingsStore.getInstance("FLYSETTING").getString(
				"com.iflytek.readassistant.lazyreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY");
		// The fallback is fetched up front, so an empty id and a miss in both lists return the
		// same speaker.
		if (StringUtils.isEmpty(recentSpeakerId)) {
			return userVoiceSpeaker;
		}

		// 从用户的发音人列表中取对应的发音人对象，若存在，即返回
		SpeakerInfo speaker =  CollectionUtils.find(
				UserVoiceManager.getInstance().getSpeakerInfos(), recentSpeakerId,
				matcher);
		if (speaker != null) {
			return speaker;
		}

		// 从离线发音人列表中取对应发音人
		speaker = CollectionUtils.find(
				OfflineSpeakerManager.getInstance().getSpeakers(), recentSpeakerId,
				matcher);
		if (speaker != null) {
			return speaker;
		}

		return userVoiceSpeaker;
	}

	/**
	 * Created with each instance, so the singleton holds one matcher that is reused for both
	 * lookups.
	 */
	private ItemMatcher<SpeakerInfo, String> matcher = new SpeakerCacheMatcher(this);
}
