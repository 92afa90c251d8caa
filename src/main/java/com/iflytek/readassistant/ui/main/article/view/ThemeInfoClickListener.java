/*
 * Same no-op click handling as SubscribeInfoClickListener, here for the ThemeInfoView header of a
 * theme's article list.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

/**
 * 专题详情列表头部（ThemeInfoView）的点击：由头部自己接住，
 * 不作为列表的文章条目处理。
 */
final class ThemeInfoClickListener implements View.OnClickListener {
	final ColumnHotArticleContentAdapter owner;

	ThemeInfoClickListener(ColumnHotArticleContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The click is consumed here: the header already shows the theme whose list this is.
	}
}
