/*
 * Holds one category's id, name, article count and current-choice flag, as the popup's list shows
 * them. The popup creates one per category set on each reload, and the adapter and the row view
 * read and update the currentChoose flag.
 */
package com.iflytek.readassistant.ui.main.document.title;

/**
 * @ClassName: DocumentTitleInfo
 * @Description: 专辑类型信息类
 */
public final class DocumentTitleInfo {

	/**
	 * 专辑信息 Id（唯一性）
	 */
	private String categoryId;

	/**
	 * 专辑名字
	 */
	private String categoryName;

	/**
	 * 当前专辑里面的文档数量
	 */
	private int articleCount;

	/**
	 * 是否是默认的文档标题
	 */
	private boolean isDefaultType;

	/**
	 * 该文档标题是否是正在被使用的，<br>
	 * 若该变量为 true，则条目显示选中图标
	 */
	private boolean currentChoose;

	/* ------------------------------------------ GetterSetter ------------------------------------------- */
	/**
	 * 获得 专辑信息 Id
	 */
	public final String getCategoryId() {
		return categoryId;
	}

	/**
	 * 设置 专辑信息 Id
	 */
	public final void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * 获得 专辑名字
	 */
	public final String getCategoryName() {
		return categoryName;
	}

	/**
	 * 设置 专辑名字
	 */
	public final void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * 获得 当前专辑里面的文档数量
	 */
	public final int getArticleCount() {
		return articleCount;
	}

	/**
	 * 设置 当前专辑里面的文档数量
	 */
	public final void setArticleCount(int articleCount) {
		// loadCategories stores 0 here when a category's article list is null.
		this.articleCount = articleCount;
	}

	/**
	 * 获得 该文档标题是否是正在被使用的
	 */
	public final boolean isCurrentChoose() {
		return currentChoose;
	}

	/**
	 * 设置 该文档标题是否是正在被使用的
	 */
	public final void setCurrentChoose(boolean isCurrentChoose) {
		// Written by CategoryPopup.loadCategories and
		// DocumentTitleAdapter.setCurrentChooseDocumentTitleInfo; the row view reads it only when
		// it binds.
		this.currentChoose = isCurrentChoose;
	}

	@Override
	public final String toString() {
		// The labels carry an m prefix that the field names themselves do not have.
		return "DocumentTitleInfo{" +
				"mCategoryId='" + categoryId + '\'' +
				", mCategoryName='" + categoryName + '\'' +
				", mArticleCount=" + articleCount +
				", mIsDefaultType=" + isDefaultType +
				", mIsCurrentChoose=" + currentChoose +
				'}';
	}
}
