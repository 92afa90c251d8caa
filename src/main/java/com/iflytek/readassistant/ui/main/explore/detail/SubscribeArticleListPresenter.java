/*
 * Article list presenter for the account detail scene. After every content update it keeps one
 * shared header item pinned at position 0. Account info sent to refreshSubscribeInfoView is
 * written into that header's data, so the header shows whatever info was pushed last.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.ui.main.article.ArticleListViewPresenter;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号下文章列表presenter
 *
 */
public final class SubscribeArticleListPresenter extends ArticleListViewPresenter{

	/**
	 * 公众号信息条目
	 */
	private static ContentListItem<ContentItem> headerItem;

	static {
		// Static, so every instance and the static refresh method share one header item of list
		// type 3; its ContentItem is created here, which keeps headerItem.data non-null.
		headerItem = new ContentListItem<ContentItem>(3 , new ContentItem());
	}

	public final void bindListView(ArticleScene articleScene) {
		super.setCategory(articleScene);
	}

	@Override
	protected final void onContentsUpdated(List<ContentListItem<ContentItem>> newItems,
									 boolean allContentsChanged) {
		// The base update may rebuild contents, so the header is removed first and then reinserted
		// at index 0; without the remove, each update would add another copy.
		super.onContentsUpdated(newItems, allContentsChanged);
		contents.remove(headerItem);
		contents.insert(0, new ContentListItem[]{headerItem});
	}

	/**
	 * 更新订阅号信息
	 * @param subscribeInfo 公众号信息
	 */
	public static void refreshSubscribeInfoView(SubscribeInfo subscribeInfo){
		if(subscribeInfo == null){
			Logger.e("SubscribeArticleListViewPresenter", "refreshSubcribeInfoView() | subscribeInfo is null");
			return;
		}
		// The header's ContentItem holds accounts as a list, so the single info is wrapped in a
		// one-element list.
		List<SubscribeInfo> subscribeinfolist =  new ArrayList<>();
		subscribeinfolist.add(subscribeInfo);
		if(null != headerItem && null != headerItem.data){
			headerItem.data.setSubscribeList(subscribeinfolist);
		}
	}
}
