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
		// Both header actions need a document set; without one, only a toast is shown.
		if(owner.documentSet == null) {
			owner.showToast("未发现听单列表");
		} else {
			DefaultUmengEventHelper
					.recordEvent2("homeDocument_play_all_click");
			DataStatisticsHelper.recordOpEvent2("FT01020");
			// Play all starts from the first item found with viewType 0, the document row type.
			// The key must be an Integer because ArticleDocIdMatcher casts it.
			ContentListItem firstItem = (ContentListItem) owner.contentAdapter
					.findItem(Integer.valueOf(0), new ArticleDocIdMatcher(this));
			List<DocumentItem> documents = DocumentListController.getInstance()
					.getDocumentItems(owner.documentSet.getSetId());
			owner.playManager
					.handlePlay(owner.documentSet.getSetId(), documents, (DocumentItem) firstItem.data, true, false);
		}
	}

	@Override
	public void onDeleteAllClick() {
		if(owner.documentSet == null) {
			owner.showToast("未发现听单列表");
		} else {
			DataStatisticsHelper.recordOpEvent2("FT01021");
			Bundle bundle = new Bundle();
			// The set id is passed to the manager activity as a Serializable extra under this key.
			bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", owner.documentSet.getSetId());
			ActivityLauncher
					.startActivityForClass(owner.context, DocumentItemManagerActivity.class, bundle);
			DefaultUmengEventHelper
					.recordEvent2("homeArticle_batch_delete");
		}
	}

	@Override
	public void onSortChanged() {
	}
}
