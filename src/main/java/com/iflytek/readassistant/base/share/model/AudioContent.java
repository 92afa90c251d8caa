/*
 * Share model for an audio item, adding an audio URL, an author name and a speaker name to the
 * common fields.
 */
package com.iflytek.readassistant.base.share.model;

/**
 * 描述：待分享的音频信息
 * 
 */
public final class AudioContent extends AbsShareContent {
	
	/**
	 * 待分享音频url
	 */
	private String audioUrl;
	
	/**
	 * 作者名称
	 */
	private String authorName;
	
	/**
	 * 发音人名称
	 */
	private String speakerName;

	/**
	 * @return the authorName
	 */
	public final String getAuthorName() {
		return authorName;
	}

	/**
	 * @return the speakerName
	 */
	public final String getSpeakerName() {
		return speakerName;
	}

	@Override
	public final String toString() {
		// The subclass fields come first, then a space and the base class string.
		return "AudioContent{" +
				"mAudioUrl='" + audioUrl + '\'' +
				", mAuthorName='" + authorName + '\'' +
				", mSpeakerName='" + speakerName + '\'' +
				'}' + " " + super.toString();
	}
}
