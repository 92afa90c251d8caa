/*
 * Share model for a video link; the link is appended to the base string.
 */
package com.iflytek.readassistant.base.share.model;

/**
 * 描述：待分享的视频内容
 * 
 */
public final class VideoContent extends AbsShareContent {
	
	/**
	 * 待分享视频链接
	 */
	private String videoUrl;
	
	@Override
	public final String toString() {
		return super.toString() + ", video url = " + videoUrl;
	}
}
