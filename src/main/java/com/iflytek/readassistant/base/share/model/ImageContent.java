package com.iflytek.readassistant.base.share.model;

/**
 * 描述：待分享的图片内容
 * 
 */
public final class ImageContent extends AbsShareContent {
	
	/**
	 * 待分享的图片路径
	 */
	private String imagePath;
	
	/**
	 * @param imagePath the imagePath to set
	 */
	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public final String toString() {
		// Appends the image path after the base class string, outside its braces.
		return super.toString() + ", image path = " + imagePath;
	}
}
