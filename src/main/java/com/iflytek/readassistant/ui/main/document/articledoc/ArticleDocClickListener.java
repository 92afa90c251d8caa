/*
 * Handles taps on a document row of ArticleDocAdapter by switching on the tapped view's resource
 * id. A tap starts row playback, direct playback or the more menu, and records analytics events
 * for each.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;

import java.util.List;

final class ArticleDocClickListener implements ItemClickListener {
	final ArticleDocAdapter owner;

	ArticleDocClickListener(ArticleDocAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onItemClick(View view, Object data, int resId) {
		ContentListItem item = (ContentListItem) data;
		DocumentItem document = (DocumentItem) item.data;
		// Without a document set there is no list to play from, so only a toast is shown.
		if(owner.documentSet == null) {
			owner.showToast("听单信息为空");
		} else {
			// The set's full document list is queried from the controller on every tap, so
			// playback gets the stored documents rather than the rows on screen.
			List<DocumentItem> documents = DocumentListController.getInstance()
					.queryByParentId(owner.documentSet.getId());
			switch(resId) {
				case R.id.fl_view_article_item_root:
					// A tap on the row root goes through handleItemClick, while the picture
					// wrapper calls playItem directly.
					owner.playManager.handleItemClick(owner.documentSet.getId(), documents, document);
					DefaultUmengEventHelper
							.recordEvent("homeArticle_list_click");
					DataStatisticsHelper.recordOpEvent("FT01027");
					break;
				case R.id.fl_layout_article_item_article_pic_wrapper:
					DefaultUmengEventHelper
							.recordEvent("homeArticle_list_play_btn_click");
					DataStatisticsHelper.recordOpEvent("FT01026");
					owner.playManager.playItem(owner.documentSet.getId(), documents, document);
					break;
				case R.id.fl_layout_article_item_article_actions:
					// The actions area opens the more menu for this document within its set.
					owner.moreMenu.showMoreMenu(owner.documentSet.getId(), document);
					DefaultUmengEventHelper
							.recordEvent("homeArticle_list_more_click");
			}
		}

	}
}
