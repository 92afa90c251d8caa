package com.iflytek.readassistant.base.share.model;

/**
 * 描述：待分享的网页内容
 * 
 */
public final class WebPageContent extends AbsShareContent {
	
	/**
	 * 是否用于分享App
	 */
	private boolean shareApp;
	
	/**
	 * 是否自定义分享内容
	 */
	private boolean customShare;
	
	/**
	 * 待分享文本内容url
	 */
	private String url;

	/**
	 * 是否显示logo
	 */
	private boolean showLogo;
	
	/**
	 * 构造方法
	 */
	public WebPageContent() {
		super();
	}
	
	/**
	 * @return the url
	 */
	public final String getUrl() {
		return url;
	}
	
	/**
	 * @param url the url to set
	 */
	public final void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * 启用自定义分享
	 */
	public final WebPageContent enableCustomShare() {
		// Returns this so the call can be chained with setShareApp.
		this.customShare = true;
		return this;
	}

	/**
	 * @param showLogo 是否显示logo
	 */
	public final WebPageContent setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
		return this;
	}

	/**
	 * @return the isShareApp
	 */
	public final boolean isShareApp() {
		return shareApp;
	}

	/**
	 * @param shareApp the shareApp to set
	 */
	public final WebPageContent setShareApp(boolean shareApp) {
		this.shareApp = shareApp;
		return this;
	}

	@Override
	public final String toString() {
		// Prints only this class's own fields, not the title or jumpUrl of the base class.
		return "WebPageContent{" +
				"mIsShareApp=" + shareApp +
				", mIsCustomShare=" + customShare +
				", mUrl='" + url + '\'' +
				'}';
	}
}
