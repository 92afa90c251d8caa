/*
 * Handles the header actions of ArticleDocAdapter: playing the whole set from its first document
 * row, and opening the document manager activity for the set. Both actions need the adapter's
 * document set and show a toast while it is null. Sort changes are ignored.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.os.Bundle;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.article.DocumentItemManagerActivity;
import com.iflytek.readassistant.ui.main.document.articledoc.view.GuideLineListener;

import java.util.List;

final class ArticleDocHeaderListener implements GuideLineListener {
	final ArticleDocAdapter owner;

	ArticleDocHeaderListener(ArticleDocAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onPlayListClick() {
		if(owner.documentSet == null) {
			owner.showToast("未发现听单列表");
		} else {
			DefaultUmengEventHelper
					.recordEvent("homeDocument_play_all_click");
			DataStatisticsHelper.recordOpEvent("FT01020");
			// Finds the first list item whose type is 0, the document row type, by passing key 0
			// to ArticleDocIdMatcher. That item's document becomes the starting point of playback.
			ContentListItem firstItem = (ContentListItem) owner.contentAdapter
					.find(Integer.valueOf(0), new ArticleDocIdMatcher(this));
			List<DocumentItem> documents = DocumentListController.getInstance()
					.queryByParentId(owner.documentSet.getId());
			owner.playManager
					.handlePlay(owner.documentSet.getId(), documents, (DocumentItem) firstItem.data, true, false);
		}
	}

	@Override
	public void onDeleteAllClick() {
		if(owner.documentSet == null) {
			owner.showToast("未发现听单列表");
		} else {
			DataStatisticsHelper.recordOpEvent("FT01021");
			Bundle bundle = new Bundle();
			// The activity receives the set id in its extras bundle under this key.
			bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", owner.documentSet.getId());
			ActivityLauncher
					.startActivityForClass(owner.context, DocumentItemManagerActivity.class, bundle);
			DefaultUmengEventHelper
					.recordEvent("homeArticle_batch_delete");
		}
	}

	@Override
	public void onSortChanged() {
	}
}
