/*
 * On a long press of a document row's root, picture wrapper or actions area, opens the more menu
 * for that document and reports the press as handled; any other id returns false.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemLongClickListener;

final class ArticleDocLongClickListener implements ItemLongClickListener {
	final ArticleDocAdapter owner;

	ArticleDocLongClickListener(ArticleDocAdapter adapter) {
		owner = adapter;
	}

	@Override
	public boolean onItemLongClick(Object data, int resId) {
		ContentListItem item = (ContentListItem) data;
		boolean handled = false;
		switch(resId) {
			case R.id.fl_view_article_item_root:
			case R.id.fl_layout_article_item_article_pic_wrapper:
			case R.id.fl_layout_article_item_article_actions:
				owner.moreMenu.showMoreMenu(owner.documentSet.getId(), (DocumentItem) item.data);
				handled = true;
			// The matched cases fall through to here and return the flag set just above.
			default:
				return handled;
		}
	}
}
