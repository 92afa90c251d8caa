/*
 * Keeps a channel's content list in shape after each update from ContentListController. When the
 * list holds at least one item of view type 0, 13 or 14, it drops the type-2 entries, removes
 * repeated theme titles, and puts a placeholder at the top only when the channel has cached
 * banners. Otherwise resetList replaces everything with four divider entries. Theme titles seen so
 * far are remembered across updates in addedThemeTitles.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.biz.channel.model.banner.BannerModelFactory;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

import java.util.ArrayList;
import java.util.List;

/**
  * 类用途：文章或主题列表分割线、占位列表实际操作类
 * 
 */
public class NewsListPresenter extends ContentListController<ArticleScene, ContentItem>{
	private String channelId;

	/**
	 * Also passes the id to the placeholder's content item, when it has one.
	 */
	public final void setChannelId(String channelId) {
		this.channelId = channelId;
		if (this.placeholderItem.data != null) {
			this.placeholderItem.data.bindChannelId(this.channelId);
		}
	}

	public final void bindView(ArticleScene articleScene) {
		super.setCategory(articleScene);
	}

	/**
	 * Titles of the theme items already kept; this is cleared and rebuilt on a push to the top and
	 * only extended on an append.
	 */
	private List<String> addedThemeTitles = new ArrayList<String>();
	
	/**
     * 用于占位的空白条目，banner数据不为空时置于列表顶部
     */
	private ContentListItem<ContentItem> placeholderItem = new ContentListItem<ContentItem>(
			15, new ContentItem());
	
	// 列表无有效内容时填充的条目
	protected static ContentListItem<ContentItem> dividerItem = new ContentListItem<ContentItem>(
			2, null);

	@Override
	public final boolean isEmpty() {
		if (contents.isEmpty())
			return true;

		// The list is not empty as soon as one item matches ItemTypeFilter; a list of only
		// dividers or placeholders counts as empty.
		return contents.find(null, new ItemTypeFilter(this)) == null;
	}

	@Override
	protected void onContentsUpdated(List<ContentListItem<ContentItem>> contentItems, boolean pushToTop) {
		super.onContentsUpdated(contentItems, pushToTop);

		if (!isEmpty()) {
			// Divider entries left from an earlier empty state are removed once real content
			// exists.
			contents.removeMatching(2, new ItemViewTypeFilter(this));
			
			cleanRepeatTheme(contentItems, pushToTop);
			
			// 移除占位
			contents.remove(placeholderItem);

			// banner数据不为空时将占位条目插入顶部
			if (!CommonUtils
					.isCollectionEmpty(BannerModelFactory.getModel().queryBannerCache(channelId))) {
				contents.insert(0, placeholderItem);
			}
		} else {
			resetList();
		}
	}

	/**
	 * 列表无有效内容时清空并填充占位条目
	 */
	protected void resetList() {
		contents.clear();
		for (int i = 0; i < 4; i++) {
			contents.add(dividerItem);
		}
	}
	
	/**
	 * 主题去重
	 */
	private void cleanRepeatTheme(List<ContentListItem<ContentItem>> contentItems, boolean pushToTop) {
		if (!CommonUtils.isCollectionEmpty(contentItems)) {
			int len = contentItems.size();
			ContentListItem<ContentItem> itemTmp = null;
			ContentItem contentTmp = null;
			// A push to the top rescans the whole list from scratch and keeps the first item with
			// each theme title. For example, themes titled T, U, T: the first adds T, the second
			// adds U, the third matches T and is removed, and i-- revisits the index that the next
			// item shifted into.
			if (pushToTop) {
				Logger.debug("NewsListViewPresenter", "cleanRepeatTheme()| add to top");
				
				addedThemeTitles.clear();
				String title;
				for (int i = 0; i < contents.size(); i++) {
					itemTmp = contents.get(i);
					if (itemTmp != null && itemTmp.data != null) {
						contentTmp = (ContentItem) itemTmp.data;
						if (ArticleType.theme == contentTmp.getArticleType()) {
							title = contentTmp.getTitle();
							if (!CommonUtils.isCharSequenceEmpty(title)) {
								if (addedThemeTitles.contains(title)) {
									contents.removeAt(i);
									i--;
								} else {
									addedThemeTitles.add(title);
								}
							}
						}
					}
				}
			} else {
				Logger.debug("NewsListViewPresenter", "cleanRepeatTheme()| add to bottom");
				
				int oldLen = contents.size();
				// An append only scans the last len positions against the titles already recorded;
				// when the update holds more items than the list, the scan is skipped.
				if (len <= oldLen) {
					String title;
					for (int i = oldLen - len; i < oldLen; i++) {
						itemTmp = contents.get(i);
						if (itemTmp != null && itemTmp.data != null) {
							contentTmp = (ContentItem) itemTmp.data;
							if (ArticleType.theme == contentTmp.getArticleType()) {
								title = contentTmp.getTitle();
								if (!CommonUtils.isCharSequenceEmpty(title)) {
									if (addedThemeTitles.contains(title)) {
										contents.removeAt(i);
										i--;
									} else {
										addedThemeTitles.add(title);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
