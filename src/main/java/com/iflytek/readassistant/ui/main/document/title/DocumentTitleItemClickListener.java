/*
 * Forwards a click on a category row to the row's item listener, passing the DocumentTitleInfo the
 * row was last bound to; nothing happens if no listener is set.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.view.View;

/**
 * @ClassName: DocumentTitleItemClickListener
 * @Description: Item的Click事件
 */
final class DocumentTitleItemClickListener implements View.OnClickListener {
	final DocumentTitleItemView itemView;
	
	DocumentTitleItemClickListener(DocumentTitleItemView itemView) {
		this.itemView = itemView;
	}

	/**
	 * Item的点击事件,需要通知外部监听器Item 被点击
	 */
	@Override
	public final void onClick(View view) {
		if (null != itemView.itemClickListener) {
			itemView.itemClickListener.onItemClick(itemView.titleInfo);
		}
	}
}
