/*
 * Share model for plain text; its text is appended to the base string.
 */
package com.iflytek.readassistant.base.share.model;

/**
 * 描述：待分享的文本内容
 * 
 */
public final class TextContent extends AbsShareContent {
	
	/**
	 * 待分享文本内容
	 */
	private String text;

	@Override
	public final String toString() {
		return super.toString() + ", text = " + text;
	}
}
