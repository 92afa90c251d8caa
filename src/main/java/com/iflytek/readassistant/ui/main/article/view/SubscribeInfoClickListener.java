/*
 * Click listener with an empty onClick, set on the subscription header of a detail list so that a
 * tap there does nothing. It holds its owning adapter.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

/**
 * 订阅详情列表头部的点击：替换SubscribeInfoView自己打开详情页的点击，
 * 在详情页里点击头部不再重复打开同一个订阅（与SubscribeDetailActivity的头部一致）。
 */
final class SubscribeInfoClickListener implements View.OnClickListener {
	final ColumnHotArticleContentAdapter owner;

	SubscribeInfoClickListener(ColumnHotArticleContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The click is consumed here: the header already shows the subscription whose list this is.
	}
}
