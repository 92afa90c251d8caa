/*
 * Maps a content list item to an integer view type for the article list, returning -1 for a null
 * item or an item without article info.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;

/**
 * 文章类型决策器
 */
public final class ArticleViewTypeResolver {
	/**
	 * 获取内容item类型
	 */
	public static int getViewType(ContentListItem<ContentItem> item) {
		// 按列表项类型映射视图类型
		if (null == item) {
			return -1;
		} else if (1 == item.type) {
			// Explicit item types 1 to 12 are returned as is, and they take priority over any
			// article-type check.
			return 1;
		} else if (3 == item.type) {
			return 3;
		} else if (2 == item.type) {
			return 2;
		} else if (4 == item.type) {
			return 4;
		} else if (5 == item.type) {
			return 5;
		} else if (6 == item.type) {
			return 6;
		} else if (7 == item.type) {
			return 7;
		} else if (8 == item.type) {
			return 8;
		} else if (9 == item.type) {
			return 9;
		} else if (10 == item.type) {
			return 10;
		} else if (11 == item.type) {
			return 11;
		} else if (12 == item.type) {
			return 12;
		} else if ((null != item.data) && (ArticleType.listen == item.data.getArticleType())) {
			return 6;
		} else if (15 == item.type) {
			return 15;
		} else if (16 == item.type) {
			return 16;
		} else if (18 == item.type) {
			return 18;
		} else if (null != item.data && ArticleType.theme == item.data.getArticleType()) {// 专题
			return 17;
		} else {
			// Without an explicit type, the view type comes from the article template: "0" gives
			// 13, "2" gives 14, and any other value gives 0.
			ArticleInfo articleInfo = item.data.getArticleInfo();
			return articleInfo == null ? -1 : (
					"0".equals(articleInfo.getTemplate()) ? 13 :
					(("2".equals(articleInfo.getTemplate())) ? 14 : 0)
			);
		}
	}
}
