/*
 * Handles the result of fetching a listen item's content for one DocumentItem. On success, the
 * first returned item's content is written into the DocumentItem's metadata and stored through
 * MetaDataUpdateHelper under the item's origin id. Loading is then hidden and the browser screen
 * opens for the item. An error, an empty result, empty content or any exception hides loading and
 * shows the sync failure message instead.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentListener;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ShowFlag;

import java.util.List;

/**
 * 获取听单条目内容的回调
 */
final class ColumnContentCallback implements GetListenItemContentListener {
	final ColumnHotArticleContentAdapter owner;
	final DocumentItem item;

	ColumnContentCallback(ColumnHotArticleContentAdapter owner, DocumentItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onError(String errorMsg) {
		owner.hideLoading();
		ColumnHotArticleContentAdapter.showSyncContentFail();
	}

	@Override
	public final void onSuccess(List<ListenItem> items) {
		// An empty result is handled the same way as an error.
		if (CollectionUtils.isEmpty(items)) {
			owner.hideLoading();
			ColumnHotArticleContentAdapter.showSyncContentFail();
			return;
		}

		// The catch also covers a first item without article info and a failure while opening the
		// browser.
		try {
			// 只取第一项
			ListenItem listenFolderItem = items.get(0);
			String content = listenFolderItem.getArticleInfo().getContent();
			Logger.debug("ColumnHotArticleContentAdapter", "onListenFolderItemContentGet() content = " + content);
			if (TextUtils.isEmpty(content)) {
				owner.hideLoading();
				ColumnHotArticleContentAdapter.showSyncContentFail();
				return;
			}

			// 更新item
			item.getMetaData().setContent(content);
			// 更新MetaData
			MetaDataUpdateHelper.getInstance().setContent(item.getOriginId(), content);
			owner.hideLoading();

			BrowserData browserData = BrowserData.fromDocumentItem(item, ShowFlag.FLAG_SHOW_WITH_ACTION);
			ActivityLauncher.startBrowserActivity(owner.context, browserData);

		} catch (Exception e) {
			Logger.error("ColumnHotArticleContentAdapter", "onListenFolderItemContentGet()", e);
			owner.hideLoading();
			ColumnHotArticleContentAdapter.showSyncContentFail();
		}
	}
}
