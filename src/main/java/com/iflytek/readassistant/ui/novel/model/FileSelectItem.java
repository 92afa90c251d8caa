/*
 * Wraps one NovelItem with a selection flag, starting unselected, so a list can mark which books
 * to delete.
 */
package com.iflytek.readassistant.ui.novel.model;

import com.iflytek.readassistant.business.data.content.NovelItem;

/**
 * 可以选择的图书项目
 */
public final class FileSelectItem {

	/**图书数据*/
	private NovelItem file;
	/**是否被选中 */
	private boolean selected = false;
	
	public FileSelectItem(NovelItem file) {
		this.file = file;
	}
	
	public final boolean isSelected() {
		return selected;
	}
	
	public final NovelItem getFile() {
		return file;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
