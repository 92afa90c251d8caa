package com.iflytek.readassistant.base.share.model;

import android.graphics.drawable.Drawable;

/**
 * 描述：分享应用列表中应用的信息模型
 * 
 */
public final class ShareActivityInfo {
	
	/**
	 * 应用包名
	 */
	private String packageName;
	
	/**
	 * 应用名称
	 */
	private String appLabel;
	
	/**
	 * 分享Activity类名
	 */
	private String className;
	
	/**
	 * 分享Activity label
	 */
	private String label;
	
	/**
	 * 分享文本的类型
	 */
	private String intentType;
	
	/**
	 * 图标
	 */
	private Drawable icon;
	
	/**
	 * @return the packageName
	 */
	public final String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageName the packageName to set
	 */
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	/**
	 * @param appLabel the appLabel to set
	 */
	public final void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
	}

	/**
	 * @return the className
	 */
	public final String getClassName() {
		return className;
	}

	/**
	 * @param className the className to set
	 */
	public final void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}
	
	/**
	 * @param label the label to set
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the intentType
	 */
	public final String getIntentType() {
		return intentType;
	}
	
	/**
	 * @param intentType the intentType to set
	 */
	public final void setIntentType(String intentType) {
		this.intentType = intentType;
	}
	
	/**
	 * @return the icon
	 */
	public final Drawable getIcon() {
		return icon;
	}
	
	/**
	 * @param icon the icon to set
	 */
	public final void setIcon(Drawable icon) {
		this.icon = icon;
	}

	@Override
	public final String toString() {
		// Logging form. appLabel appears only here, since it has a setter but no getter.
		return "ShareActivityInfo{" +
				"mPackageName='" + packageName + '\'' +
				", mAppLabel='" + appLabel + '\'' +
				", mClassName='" + className + '\'' +
				", mLabel='" + label + '\'' +
				", mIntentType='" + intentType + '\'' +
				", mIcon=" + icon +
				'}';
	}
	
	/**
	 * 获取Activity对应ComponentName的字符串描述
	 */
	public final String getComponentKey(){
		// Package and class name joined by a colon, e.g. "com.a" and "com.a.ShareActivity" give
		// "com.a:com.a.ShareActivity". A null part prints as "null".
		return packageName + ":" + className;
	}
	
}
