/*
 * Configures the article list on the theme detail page and keeps one placeholder entry at the top
 * of it, whose ContentItem carries the current theme. The placeholder is static, so every instance
 * of this presenter and the static refresh method share it. Classification is turned off for this
 * list.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.ui.main.article.ArticleListViewPresenter;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题文章列表
 */
public final class ColumnHotThemeArticleListPresenter extends ArticleListViewPresenter {

	/**
	 * 占位item使用
	 */
	private static ContentListItem<ContentItem> placeholderItem = new ContentListItem<ContentItem>(
			11, new ContentItem());

	@Override
	public final void setCategory(ArticleScene scene) {
		super.setCategory(scene);
	}

	@Override
	protected final void onContentsUpdated(List<ContentListItem<ContentItem>> items,
			boolean newContents) {
		super.onContentsUpdated(items, newContents);
		// After the base class applies new contents, the placeholder is taken out and put back at
		// index 0, so repeated updates leave it at the head instead of further down the list.
		contents.remove(placeholderItem);
		contents.insert(0, new ContentListItem[]{placeholderItem});
	}

	@Override
	protected final boolean isClassifyEnabled() {
		return false;
	}

	/**
	 * 刷新专辑
	 * @param themeInfo
	 */
	public static void refreshThemeInfoView2(ThemeInfo themeInfo) {
		// A null theme only logs. Otherwise a one-element list holding the theme is stored in the
		// shared placeholder's ContentItem, replacing the previous list.
		if (null == themeInfo) {
			Logger.d("ThemeDetailArticleListViewPresenter", "refreshThemeInfoView() | themeInfo is null");
		} else {
			// 添加专辑信息TagInfo
			List<ThemeInfo> tagInfos = new ArrayList<ThemeInfo>();
			tagInfos.add(themeInfo);

			if (placeholderItem != null) {
				if ((placeholderItem.data) != null) {
					placeholderItem.data.setThemeInfoList(tagInfos);
				}
			}
		}
	}

}
