/*
 * Base share model holding the title, description, thumbnail URL, jump URL and a JSON payload
 * common to every shareable item; subclasses add fields for their own content type.
 */
package com.iflytek.readassistant.base.share.model;

/**
 * 描述：可分享内容模型
 * 
 */
public abstract class AbsShareContent {
	
	/**
	 * 需要分享信息的标题
	 */
	private String title;
	
	/**
	 * 需要分享内容的描述
	 */
	private String description;
	
	/**
	 * 分享内容的缩略图url
	 */
	private String thumbnailUrl;
	
	/**
	 * 分享页面跳转的url地址
	 */
	private String jumpUrl;
	
	/**
	 * 分享内容的json数据
	 */
	private Object jsonData;
	
	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}
	
	/**
	 * 设置待分享内容标题
	 * @param title
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置待分享内容描述
	 * @param description
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the jumpUrl
	 */
	public final String getJumpUrl() {
		return jumpUrl;
	}

	@Override
	public String toString() {
		// TextContent and VideoContent append their own field to this string.
		return "AbsShareContent{" +
				"mTitle='" + title + '\'' +
				", mDescription='" + description + '\'' +
				", mThumbnailUrl='" + thumbnailUrl + '\'' +
				", mJumpUrl='" + jumpUrl + '\'' +
				", mJsonData=" + jsonData +
				'}';
	}

}
